package app.translate.state

import com.example.lannenix.ui.screen.translate.translate.TranslateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class TranslateSliderJob(private val scope: CoroutineScope, private val viewModel: TranslateViewModel) {

    // Advances the slider every 100 ms and wraps back to the start once the sound length is reached.
    suspend fun run() {
        if (!scope.isActive) {
            return
        }
        delay(100L)
        // There is no break, so only an exception thrown inside ends this loop.
        while (true) {
            viewModel.setVolume(viewModel.playbackState.value.position + 100)
            // The check runs after the step, so position can overshoot. For example, timeSound
            // 1050 with position 1000 gives 1100, then it is reset to 0.
            if (viewModel.playbackState.value.position >= viewModel.playbackState.value.timeSound) {
                viewModel.setVolume(0f)
            }
            delay(100L)
        }
    }
}
