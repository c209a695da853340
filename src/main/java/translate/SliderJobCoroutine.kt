package translate

import com.example.lannenix.ui.screen.translate.translate.abtesting.v2.TranslateResultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Slider job: every 100 ms advances the position by 100 and wraps it to 0 once it reaches the sound length.
 */
class SliderJobCoroutine(
    private val viewModel: TranslateResultViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!scope.isActive) return
        delay(100L)
        // The loop has no exit condition. It ends only when the coroutine is cancelled, which the
        // delay calls notice.
        while (true) {
            viewModel.setVolume(viewModel.volumeState.value.position + 100)
            // With timeSound 1000, position goes 100, 200 … 1000, then is reset to 0 in the same
            // tick.
            if (viewModel.volumeState.value.position >= viewModel.volumeState.value.timeSound) {
                viewModel.setVolume(0f)
            }
            delay(100)
        }
    }
}
