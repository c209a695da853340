package training.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.runtime.MutableState

/**
 * Forwards lifecycle events to the ExoPlayer instance: prepares (and plays when
 * requested) on resume, pauses on pause, resets the stored times and stops on
 * stop, and releases the player on destroy.
 */
class PlayerLifecycleObserver(
    private val player: ExoPlayer,
    private val playWhenReady: Boolean,
    private val isPlaying: MutableState<Boolean>,
    private val position: MutableState<Long>,
    private val duration: MutableState<Long>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Prepare runs on every resume because ON_STOP calls stop; play and isPlaying change
            // only when playWhenReady is set.
            Lifecycle.Event.ON_RESUME -> {
                player.prepare()
                if (playWhenReady) {
                    player.play()
                    isPlaying.value = true
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                player.pause()
            }

            // Position and duration are reset to zero before stopping, so the stored times read
            // zero until new values arrive.
            Lifecycle.Event.ON_STOP -> {
                position.value = 0
                duration.value = 0
                player.stop()
            }

            Lifecycle.Event.ON_DESTROY -> {
                player.release()
            }

            else -> {}
        }
    }
}
