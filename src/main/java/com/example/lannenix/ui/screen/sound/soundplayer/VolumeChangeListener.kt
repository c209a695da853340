/*
 * Converts a raw volume index into a 0–1 fraction of the music stream's maximum and stores it as
 * volumeValue. For example, index 5 with a maximum of 15 gives about 0.33.
 */
package com.example.lannenix.ui.screen.sound.soundplayer

import android.content.Context
import android.media.AudioManager
import kotlinx.coroutines.flow.update

class VolumeChangeListener(
    private val viewModel: SoundPlayerViewModel
) : (Int) -> Unit {
    override fun invoke(volume: Int) {
        val intValue = volume
        val audioManager = viewModel.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        viewModel.playerState.update {
            it.copy(
                volumeValue = intValue.toFloat() / maxVolume
            )
        }
    }

}
