package com.example.lannenix.ui.screen.translate.translate

import android.content.Context
import kotlinx.coroutines.flow.update
import player.ExoPlayerManager
import speaker.Speaker

/**
 * Starts streaming playback of the current speaker's sound; loading stays on until the player
 * listener reports Ready.
 */
internal class TranslateV1GetSound(
    private val viewModel: TranslateV1ViewModel,
    private val context: Context,
) {
    operator fun invoke() {
        viewModel.uiState.update { it.copy(
            isLoading = true,
        ) }
        viewModel.exoPlayerManager = ExoPlayerManager(context, isStreaming = true).apply {
            setStateListener(TranslateV1ExoStateListener(viewModel))
        }

        // Dog plays the dog sound; any other speaker plays the cat sound.
        viewModel.exoPlayerManager?.play(
            if (viewModel.uiState.value.speaker == Speaker.Dog) viewModel.dogSound.sourceUrl else viewModel.catSound.sourceUrl
        )
    }
}
