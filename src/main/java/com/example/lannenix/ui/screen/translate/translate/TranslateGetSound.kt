package com.example.lannenix.ui.screen.translate.translate

import android.content.Context
import audio.AudioFiles
import com.example.lannenix.data.model.sound.SoundModel
import kotlinx.coroutines.flow.update
import player.ExoPlayerManager
import java.io.File

/**
 * Sets the chosen sound, resolves its local file for conversion, then streams it.
 */
internal class TranslateGetSound(
    private val viewModel: TranslateViewModel,
    private val soundModel: SoundModel,
    private val context: Context,
) {
    operator fun invoke() {
        viewModel.sound = soundModel
        viewModel.uiState.update { it.copy(
            isLoading = true,
            sound = viewModel.sound,
        ) }
        // The sound's source URL is treated as a file path when resolving the conversion file.
        viewModel.convertState.update { it.copy(
            file = AudioFiles.resolve(
                context, File(soundModel.sourceUrl)
            ),
        ) }
        viewModel.exoPlayerManager = ExoPlayerManager(context, isStreaming = true).apply {
            setStateListener(TranslateExoStateListener(viewModel))
        }
        // Play is called after the listener is attached, so the early Load and Ready states are
        // not missed.
        viewModel.exoPlayerManager.play(soundModel.sourceUrl)
    }
}
