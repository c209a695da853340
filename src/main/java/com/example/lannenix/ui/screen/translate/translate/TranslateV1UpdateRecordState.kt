/*
 * Toggles recording in uiState and always clears isPlaying, whether recording starts or stops.
 */
package com.example.lannenix.ui.screen.translate.translate

import kotlinx.coroutines.flow.update

internal class TranslateV1UpdateRecordState(
    private val viewModel: TranslateV1ViewModel,
) {
    operator fun invoke() {
        viewModel.uiState.update { it.copy(
            isRecording = !viewModel.uiState.value.isRecording,
            isPlaying = false,
        ) }
    }
}
