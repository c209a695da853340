/*
 * Each call flips the view model's recording flag by reading isRecordingState.value and writing
 * back its negation.
 */
package translate

import com.example.lannenix.ui.screen.translate.translate.TranslateV1ViewModel

class ToggleStateAction(
    private val viewModel: TranslateV1ViewModel
) : () -> Unit {
    override fun invoke() {
        val state = viewModel.isRecordingState
        state.value = !state.value
    }
}
