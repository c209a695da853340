/*
 * Reuses the view model's player when one exists, and creates it and attaches the V1 listener only
 * on first use. It then prepares and plays the sound that matches the current effect.
 */
package com.example.lannenix.ui.screen.translate.translate

import android.content.Context
import kotlinx.coroutines.flow.update
import app.lannenix.ui.ExoMediaPlayer
import app.pet.PetType as Speaker

/**
 * Starts playback of the current speaker's sound; loading stays on until the player listener
 * reports Ready.
 */
internal class TranslateV1GetSound(
    private val viewModel: TranslateV1ViewModel,
    private val context: Context,
) {
    operator fun invoke() {
        viewModel.uiState.update { it.copy(
            isLoading = true,
        ) }
        viewModel.exoPlayerManager = viewModel.exoPlayerManager ?: ExoMediaPlayer(context, false).apply {
            setListeners(onChangePlayState = TranslateV1ExoStateListener(viewModel))
        }

        // Any effect other than Dog, Gallery included, plays the cat sound's URL.
        viewModel.exoPlayerManager?.prepare(
            if (viewModel.uiState.value.effect == Speaker.Dog) viewModel.dogSound.sourceUrl else viewModel.catSound.sourceUrl
        )
        viewModel.exoPlayerManager?.play()
    }
}
