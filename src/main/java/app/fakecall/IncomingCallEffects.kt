/*
 * Logs the incoming call's view event. As a DisposableEffect body, it starts the ringtone and
 * stops it on dispose; a null ringtone makes both steps do nothing.
 */
package app.fakecall

import android.media.Ringtone
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import tracking.AdTracking

/**
 * Screen-view event of the incoming call.
 */
suspend fun incomingPetCallViewEventCoroutine() {
    AdTracking.logEvent("scIncomingPetCall_VIEW")
}

/**
 * Rings while the incoming call is shown, and stops when it leaves the screen.
 */
fun DisposableEffectScope.RingtonePlaybackEffect(ringtone: Ringtone?): DisposableEffectResult {
    ringtone?.play()
    return onDispose { ringtone?.stop() }
}
