package com.example.lannenix.ui.screen.sound.soundplayer

import kotlinx.coroutines.flow.update
import app.lannenix.ui.PlayState

class ExoStateListener(
    private val viewModel: SoundPlayerViewModel,
) : (PlayState) -> Unit {
    override fun invoke(exoState: PlayState) {
        when (exoState) {

            // BUFFERING and READY only toggle isLoading and leave isPlaying unchanged.
            PlayState.BUFFERING -> viewModel.playerState.update {
                it.copy(
                    isLoading = true
                )
            }

            PlayState.READY -> viewModel.playerState.update {
                it.copy(
                    isLoading = false
                )
            }

            PlayState.PLAYING -> viewModel.playerState.update {
                it.copy(
                    isPlaying = true
                )
            }

            // On completion the timer display drops to 0 and isPlaying is cleared, which brings
            // back the tap hint.
            PlayState.COMPLETED -> {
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
