/*
 * Holds the state of one training program's detail screen as a StateFlow. It starts in loading and
 * switches to loaded once a program is handed in.
 */
package com.example.lannenix.ui.screen.training

import app.lannenix.ui.BaseAlertException
import app.base.BaseScreen
import config.Options
import kotlinx.coroutines.flow.MutableStateFlow
import app.model.TrainingProgram
import training.data.LessonSource

class TrainingDetailViewModel(
    trainingRepository: LessonSource
) : BaseScreen() {

    var repository = trainingRepository

    val state = MutableStateFlow(TrainingsState(isLoading = true))

    fun setTraining(program: TrainingProgram) {
        // Replaces the whole state, so any earlier exception is cleared.
        state.value = TrainingsState(isLoading = false, training = program)
    }

    data class TrainingsState(
        override val isLoading: Boolean = false,
        override val exception: BaseAlertException? = null,
        val training: TrainingProgram? = null
    ) : Options(0)
}
