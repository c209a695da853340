/*
 * Maps ExoPlayer's four playback-state codes to the four constructor callbacks, calling each
 * callback before logging the state. Any other code matches no branch and does nothing.
 */
package app.lannenix.ui

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import logging.Logger

class PlaybackStateListener(
    var onIdle: () -> Unit,
    var onSuffer: () -> Unit,
    var onReady: () -> Unit,
    var onEnded: () -> Unit
): Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                onIdle()
                Logger.log.info("Exo state: Idle")

            }
            Player.STATE_BUFFERING -> {
                onSuffer()
                Logger.log.info("Exo state: Suffer")

            }
            // ExoMediaPlayer passes a ReadyTransition here, so Ready is dispatched each time the
            // state becomes ready, including after buffering.
            Player.STATE_READY -> {
                onReady()
                Logger.log.info("Exo state: Ready")
            }
            // ExoMediaPlayer passes an EndedTransition here, so reaching STATE_ENDED rewinds and,
            // unless looping, dispatches Stop.
            Player.STATE_ENDED -> {
                onEnded()
                Logger.log.info("Exo state: End")

            }
        }
    }
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {

    }

    override fun onPlayerError(error: PlaybackException) {

    }
}
