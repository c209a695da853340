/*
 * Sets the loop flag on both loopFlow and the player manager's looping property.
 */
package app.soundplayer

import com.example.lannenix.ui.screen.sound.soundplayer.SoundPlayerViewModel

fun SoundPlayerViewModel.updateLoopState(loop: Boolean) {
    loopFlow.value = loop
    exoPlayerManager.looping = loop
}
