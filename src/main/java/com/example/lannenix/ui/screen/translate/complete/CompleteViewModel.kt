/*
 * Holds the completed-translation screen state in a MutableStateFlow that starts in loading.
 * getSound marks the state as loading, then collects the repository's translation flow for a path.
 * Each emission clears loading and stores the sound. An upstream error clears loading and stores
 * the error converted by toError.
 */
package com.example.lannenix.ui.screen.translate.complete

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.lannenix.ui.BaseAlertException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.playrecord.PlaybackRecord
import app.translate.repository.TranslationRepository
import config.Options as BaseState
import app.base.BaseScreen
import app.util2.toError

class CompleteViewModel(private val translateRepository: TranslationRepository): BaseScreen() {

    val state = MutableStateFlow(CompleteState(isLoading = true))

    /**
     * Each call launches a new coroutine in viewModelScope without cancelling earlier ones, so
     * repeated calls keep several collectors updating the same state.
     */
    fun getSound(context: Context, pathFile: String) {
        viewModelScope.launch {
            state.update {
                it.copy(
                    isLoading = true
                )
            }
            // catch only sees errors from the upstream flow; an exception thrown inside the
            // collect block below is not caught here.
            translateRepository.observeTranslation(pathFile)
                .catch { error ->
                    state.update {
                        it.copy(
                            isLoading = false,
                            exception = error.toError()
                        )
                    }
                }
                .collect { sound ->
                    state.update {
                        // A null emission keeps the previous sound: if the flow emits A then null,
                        // the state still holds A, with loading false.
                        it.copy(
                            isLoading = false,
                            sound = sound ?: it.sound
                        )
                    }
                }
        }
    }

    /**
     * The isLoading and exception defaults are false and null; sound defaults to an empty
     * PlaybackRecord until the first non-null emission.
     */
    data class CompleteState(
        override val isLoading: Boolean = false,
        override val exception: BaseAlertException? = null,
        val sound: PlaybackRecord = PlaybackRecord(),
    ): BaseState()
}
