package com.example.lannenix.ui.screen.translate.translate

import android.content.Context
import app.lannenix.ui.ExoMediaPlayer
import app.translate.state.SpeakerType
import com.example.lannenix.data.model.sound.SoundModel
import kotlinx.coroutines.flow.update

/**
 * Sets the chosen sound as the human voice, then prepares it in a new player.
 */
internal class TranslateGetSound(
    private val viewModel: TranslateViewModel,
    private val soundModel: SoundModel,
    private val context: Context,
) {
    operator fun invoke() {
        viewModel.humanSound = soundModel
        viewModel.uiState.update { it.copy(
            isLoading = true,
            sound = viewModel.humanSound,
            effect = SpeakerType.Human,
        ) }
        viewModel.exoPlayerManager = ExoMediaPlayer(context, false).apply {
            setListeners(onChangePlayState = TranslateExoStateListener(viewModel))
        }
        // Prepared after the listener is attached, so the early Load and Ready states are not
        // missed.
        viewModel.exoPlayerManager.prepare(soundModel.sourceUrl)
    }
}
