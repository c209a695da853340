/*
 * Logs the video call's view event. It also supplies a player listener that sets a Compose state
 * to false on the first rendered frame, which triggers a recomposition.
 */
package app.fakecall

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import tracking.AdTracking

/**
 * Screen-view event of the video call.
 */
suspend fun callStartCoroutine() {
    AdTracking.logEvent("scVideoCall_VIEW")
}

/**
 * Clears [showCover] once the player has drawn its first frame.
 */
class RenderedFrameListener(private val showCover: MutableState<Boolean>) : Player.Listener {
    override fun onRenderedFirstFrame() {
        showCover.value = false
    }
}
