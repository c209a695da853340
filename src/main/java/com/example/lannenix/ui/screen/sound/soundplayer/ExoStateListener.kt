/*
 * Turns player PlayState callbacks into SoundPlayerViewModel state changes, writing to playerState
 * and, on Stop, to timerState. Each branch copies only the field it owns, so the other flags carry
 * over from earlier events.
 */
package com.example.lannenix.ui.screen.sound.soundplayer

import kotlinx.coroutines.flow.update
import app.lannenix.ui.PlayState

class ExoStateListener(
    private val viewModel: SoundPlayerViewModel,
) : (PlayState) -> Unit {
    override fun invoke(exoState: PlayState) {
        when (exoState) {

            // Load and Ready only toggle isLoading and leave isPlaying unchanged.
            PlayState.Load -> viewModel.playerState.update {
                it.copy(
                    isLoading = true
                )
            }

            PlayState.Ready -> viewModel.playerState.update {
                it.copy(
                    isLoading = false
                )
            }

            PlayState.Play -> viewModel.playerState.update {
                it.copy(
                    isPlaying = true
                )
            }

            // Stop clears timerUi to 0 and then sets isPlaying to false, so a single Stop event
            // resets both the timer and the play flag.
            PlayState.Stop -> {
                viewModel.timerState.update {
                    it.copy(timerUi = 0)
                }
                viewModel.playerState.update { state ->

                    state.copy(
                        isPlaying = false
                    )
                }
            }
        }
    }
}
