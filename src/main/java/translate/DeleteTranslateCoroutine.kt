package translate

import com.example.lannenix.ui.screen.translate.translate.abtesting.v2.TranslateResultViewModel

/**
 * Coroutine body that deletes a saved translation through the view model's repository.
 */
class DeleteTranslateCoroutine(
        private val viewModel: TranslateResultViewModel,
        private val translateText: String,
    ) {
        /**
         * The translation is identified by the text given at construction, not by an id.
         */
        suspend operator fun invoke() {
            viewModel.translateRepository.deleteTranslation(translateText)
        }
    }
