/*
 * Maps each player state reported through this listener onto the translate screen's UI state: Load
 * and Ready switch the loading flag, and Play and Stop switch the playing flag. Ready also hands
 * control back to the view model through onPlayerReady once loading has been cleared.
 */
package com.example.lannenix.ui.screen.translate.translate

import kotlinx.coroutines.flow.update
import logging.Logger
import app.lannenix.ui.PlayState as ExoState

internal class TranslateExoStateListener(
    private val viewModel: TranslateViewModel,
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
                // This is called after the state update, so the view model already sees isLoading
                // as false here.
                viewModel.onPlayerReady()
            }
            ExoState.Play -> {
                Logger.log("Exo: Play")
                viewModel.uiState.update { it.copy(
                    isPlaying = true,
                ) }
            }
            ExoState.Stop -> {
                Logger.log("Exo: Stop")

                viewModel.uiState.update { it.copy(
                    isPlaying = false,
                ) }
            }
        }
    }
}
