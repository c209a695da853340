/*
 * Keeps the V1 translate screen's loading and playing flags in step with the player: each reported
 * state is logged and then copied into uiState. Unlike the other listener, Ready only clears
 * loading and calls nothing else on the view model.
 */
package com.example.lannenix.ui.screen.translate.translate

import kotlinx.coroutines.flow.update
import logging.Logger
import app.lannenix.ui.PlayState as ExoState

internal class TranslateV1ExoStateListener(
    private val viewModel: TranslateV1ViewModel,
): (ExoState) -> Unit {
    override fun invoke(state: ExoState) {
        when (state) {
            ExoState.Load -> {
                Logger.log("Exo: Load")
                viewModel.uiState.update { it.copy(
                    isLoading = true,
                ) }
            }
            ExoState.Ready -> {
                Logger.log("Exo: Ready")
                viewModel.uiState.update { it.copy(
                    isLoading = false,
                ) }
            }
            ExoState.Play -> {
                Logger.log("Exo: Play")
                viewModel.uiState.update { it.copy(
                    isPlaying = true,
                ) }
            }
            ExoState.Stop -> {
                Logger.log("Exo: Stop")

                // Stop clears only isPlaying and leaves isLoading as it was.
                viewModel.uiState.update { it.copy(
                    isPlaying = false,
                ) }
            }
        }
    }
}
