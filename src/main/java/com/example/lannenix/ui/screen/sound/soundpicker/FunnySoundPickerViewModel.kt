/*
 * Holds the funny-sound picker's screen state and fills it from the sound repository. Creating the
 * ViewModel starts a repository refresh on the IO dispatcher. fetchFunnySounds then observes one
 * category and copies each emitted list into state, clearing the loading flag and keeping any
 * existing exception.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import androidx.lifecycle.viewModelScope
import app.base.BaseScreen
import com.example.lannenix.data.model.sound.SoundModel
import config.Options
import app.sound.data.SoundRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.lannenix.ui.BaseAlertException

class FunnySoundPickerViewModel(var soundRepository: SoundRepository) : BaseScreen() {
    /**
     * Starts in loading, and stays there until the first list arrives from fetchFunnySounds.
     */
    val state = MutableStateFlow(FunnySoundPickerState(isLoading = true))

    data class FunnySoundPickerState(
        override val isLoading: Boolean = false,
        override val exception: BaseAlertException? = null,
        val funnySound: List<SoundModel> = emptyList(),
    ) : Options()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            soundRepository.refresh()
        }
    }

    /**
     * Each call starts its own collection in viewModelScope, which lasts until that scope is
     * cancelled. collectLatest drops unfinished work for an older emission.
     */
    fun fetchFunnySounds(category: String) {
        viewModelScope.launch {
            soundRepository.observeSoundsByCategory(category).collectLatest { soundPickers ->
                state.update {
                    it.copy(
                        isLoading = false,
                        exception = it.exception,
                        funnySound = soundPickers,
                    )
                }
            }
        }
    }
}
