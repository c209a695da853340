/*
 * Publishes the elapsed recording seconds to playbackPosition once a second until isRecording
 * turns false.
 */
package com.example.lannenix.ui.screen.translate.translate

import kotlinx.coroutines.delay

internal class TranslateV1RecordTimer(
    private val viewModel: TranslateV1ViewModel,
) {
    suspend operator fun invoke() {
        var elapsedSeconds = 0L

        while (viewModel.uiState.value.isRecording) {
            // The count goes up before the wait, so the position shows 1 straight away.
            elapsedSeconds++
            viewModel.playbackPosition.value = elapsedSeconds
            delay(1000L)
        }
    }
}
