/*
 * Holds the training program list as a StateFlow and rebuilds it from the lesson source on demand.
 * An update saves a program's progress to preferences and then reloads the list.
 */
package com.example.lannenix.ui.screen.training

import app.lannenix.ui.BaseAlertException
import app.base.BaseScreen
import config.Options
import kotlinx.coroutines.flow.MutableStateFlow
import app.model.TrainingProgram
import app.model.TrainingState
import app.preferences.TrainingPreferences
import training.data.LessonSource

class TrainingProgramsViewModel(
    trainingRepository: LessonSource
) : BaseScreen() {

    var repository = trainingRepository

    val state = MutableStateFlow(TrainingsState(isLoading = true))

    fun loadTrainings(){
        // Reads the lessons synchronously and keeps any earlier exception while clearing the
        // loading flag.
        state.value = TrainingsState(
            isLoading = false,
            exception = state.value.exception,
            trainings = repository.getLessons()
        )
    }

    /** Saves the program's new progress state and reloads the list with it. */
    fun updateTraining(program: TrainingProgram, trainingState: TrainingState) {
        // Only the program's id is used for the save, which must come before the reload.
        TrainingPreferences.updateTrainingState(program.id, trainingState)
        loadTrainings()
    }

    data class TrainingsState(
        override val isLoading: Boolean = false,
        override val exception: BaseAlertException? = null,
        val trainings: List<TrainingProgram> = emptyList()
    ) : Options(0)
}
