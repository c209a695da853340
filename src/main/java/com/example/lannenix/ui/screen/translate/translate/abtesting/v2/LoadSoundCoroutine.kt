/*
 * Loads a sound into TranslateResultViewModel for playback. It records the sound, its duration
 * from getAudioDuration and its file size, then builds a new ExoMediaPlayer wired to
 * PlayerStateListener and prepares it with the sound's path. Playback starts later, when the
 * player reports Ready and the listener calls play.
 */
package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import android.content.Context
import app.lannenix.ui.ExoMediaPlayer
import app.util2.getAudioDuration
import com.example.lannenix.data.model.sound.SoundModel
import java.io.File
import kotlinx.coroutines.flow.update

internal class LoadSoundCoroutine(
    private val sound: SoundModel,
    private val viewModel: TranslateResultViewModel,
    private val context: Context
) {
    suspend operator fun invoke() {
        val file = File(sound.sourceUrl)

        viewModel.soundState.value = viewModel.soundState.value.copy(sound = sound)
        viewModel.volumeState.update { it.copy(timeSound = getAudioDuration(context, file)) }
        // durationState holds file.length(), a byte count rather than a time; it is 0 if the file
        // does not exist.
        viewModel.durationState.value = file.length()

        // This assignment is what makes play usable. Listeners are set before prepare, so state
        // changes raised by prepare reach PlayerStateListener.
        viewModel.exoPlayerManager = ExoMediaPlayer(context, true).also { player ->
            player.setListeners(
                onChangePlayState = PlayerStateListener(viewModel)
            )
        }
        viewModel.exoPlayerManager.prepare(
            source = sound.sourceUrl
        )
    }
}
