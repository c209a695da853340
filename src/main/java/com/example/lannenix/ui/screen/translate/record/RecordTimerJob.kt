package com.example.lannenix.ui.screen.translate.record

import kotlinx.coroutines.delay

class RecordTimerJob(private val viewModel: RecordViewModel) {

    private var  elapsedSeconds = 0L

    suspend fun run(){
        // Counts recorded seconds once per second while recording is active
        while (viewModel.recordState.value.isRecording) {
            // The count rises before the delay, so 1 shows at once, and a stop is seen only after
            // the pending one-second wait.
            elapsedSeconds++
            viewModel.recordDuration.value = elapsedSeconds
            delay(1000L)
        }
    }
}
