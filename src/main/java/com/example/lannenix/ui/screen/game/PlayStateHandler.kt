/*
 * Maps player state callbacks onto GameViewModel.gameState: Load sets isLoading to true, Ready
 * sets it to false, and every other PlayState leaves the state unchanged.
 */
package com.example.lannenix.ui.screen.game

import app.lannenix.ui.PlayState
import kotlinx.coroutines.flow.update

class PlayStateHandler(
    val viewModel: GameViewModel
) : (PlayState) -> Unit {
    override fun invoke(exoState: PlayState) {
        when (exoState) {
            PlayState.Load -> {
                viewModel.gameState.update { state -> state.copy(isLoading = true) }
            }

            PlayState.Ready -> {
                viewModel.gameState.update { state -> state.copy(isLoading = false) }
            }

            else -> {}
        }
    }
}
