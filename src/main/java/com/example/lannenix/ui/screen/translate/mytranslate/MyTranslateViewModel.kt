/*
 * Holds the state for the my-translations screen in a MutableStateFlow and fills it from the
 * translation repository. getSound collects the repository's translations, keeping the list and
 * the empty flag in step and turning a flow failure into an exception with loading cleared.
 * deleteTranslate removes a record in the repository by its title and then drops it from the
 * current list.
 */
package com.example.lannenix.ui.screen.translate.mytranslate

import androidx.lifecycle.viewModelScope
import app.base.BaseScreen
import app.lannenix.ui.BaseAlertException
import app.playrecord.PlaybackRecord
import app.translate.repository.TranslationRepository
import app.util2.toError
import config.Options
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MyTranslateViewModel(var translateRepository: TranslationRepository) : BaseScreen() {
    /**
     * Starts in the loading state so the screen shows loading before the first emission arrives.
     */
    val uiState = MutableStateFlow(MyTranslateState(isLoading = true))

    /**
     * Collection runs until the view-model scope is cancelled, so later repository changes keep
     * updating the state.
     */
    fun getSound() {
        viewModelScope.launch {
            uiState.update { it.copy(isLoading = true) }

            translateRepository
                .observeTranslations()
                .catch { error -> uiState.update { it.copy(isLoading = false, exception = error.toError()) } }
                .collect { translates ->
                    if (translates.isEmpty()) {
                        uiState.update { it.copy(isLoading = false, translates = translates, isEmpty = true) }
                    } else {
                        uiState.update {
                            it.copy(
                                isLoading = false,
                                translates = translates,
                                isEmpty = false
                            )
                        }
                    }

                }
        }
    }

    fun deleteTranslate(translate: PlaybackRecord) {
        viewModelScope.launch {
            // A null title is sent as an empty string. The list is then edited directly instead of
            // waiting for the repository flow; remove drops only the first element equal to
            // translate, so two equal records leave one.
            translateRepository.deleteTranslation(translate.title ?: "")
            val translates = uiState.value.translates.toMutableList()
            translates.remove(translate)
            uiState.update {
                it.copy(translates = translates, isEmpty = translates.isEmpty())
            }
        }
    }
    /**
     * isLoading and exception override members of Options, which is built here with 0.
     */
    data class MyTranslateState(
        override val isLoading: Boolean = false,
        override val exception: BaseAlertException? = null,
        val translates: List<PlaybackRecord> = emptyList(),
        val isEmpty: Boolean = false
    ) : Options(0)
}
