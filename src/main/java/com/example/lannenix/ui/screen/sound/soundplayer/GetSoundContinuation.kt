/*
 * Puts the sound into playerState first, then has exoPlayerManager prepare its sourceUrl for
 * playback.
 */
package com.example.lannenix.ui.screen.sound.soundplayer

import com.example.lannenix.data.model.sound.SoundModel
import kotlinx.coroutines.flow.update

suspend fun GetSoundContinuation(
    viewModel: SoundPlayerViewModel, sound: SoundModel
) = viewModel.playerState.update {
    it.copy(sound = sound)

}.also {
    viewModel.exoPlayerManager.prepare(sound.sourceUrl)

}
