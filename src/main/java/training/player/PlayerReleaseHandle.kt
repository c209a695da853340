/*
 * Releases the ExoPlayer when the effect is disposed, after which that player instance cannot be
 * used.
 */
package training.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PlayerReleaseHandle(private val player: ExoPlayer) : DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}
