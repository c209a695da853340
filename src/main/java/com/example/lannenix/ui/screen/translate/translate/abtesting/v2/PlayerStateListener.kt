/*
 * Maps ExoMediaPlayer state changes onto the view model's soundState and logs each one. Load sets
 * isLoading and Ready clears it, then starts playback through play. Play and Stop set isPlaying to
 * true or false.
 */
package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import app.lannenix.ui.PlayState
import kotlinx.coroutines.flow.update
import logging.Logger

class PlayerStateListener(
    private val viewModel: TranslateResultViewModel
) :
    (PlayState) -> Unit {
    override fun invoke(exoState: PlayState) {
        when (exoState) {
            PlayState.Load -> {
                Logger.log("Exo: Load")
                viewModel.soundState.update { it.copy(isLoading = true) }
            }

            PlayState.Ready -> {
                Logger.log("Exo: Ready")
                viewModel.soundState.update { it.copy(isLoading = false) }
                // Calling play here makes a prepared sound start by itself; play also restarts the
                // slider job.
                viewModel.play()
            }

            PlayState.Play -> {
                Logger.log("Exo: Play")
                viewModel.soundState.update { it.copy(isPlaying = true) }
            }

            PlayState.Stop -> {
                Logger.log("Exo: Stop")
                viewModel.soundState.update { it.copy(isPlaying = false) }
            }
        }
    }
}
