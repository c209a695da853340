/*
 * Flips the view model's isRecording flag on each invoke, keeping the other fields.
 */
package com.example.lannenix.ui.screen.translate.record

import kotlinx.coroutines.flow.update

class RecordStateUpdater(private val viewModel: RecordViewModel) {
    operator fun invoke() {
        viewModel.recordState.update {
            it.copy(isRecording = !(viewModel.recordState.value.isRecording))
        }
    }
}
