package com.example.lannenix.ui.screen.training

import app.model.TrainingProgram

/**
 * The sort key for the list is the training's level, not its name.
 */
internal object TrainingTitleGetter : (TrainingProgram) -> String {
    override fun invoke(training: TrainingProgram): String {
        return training.level
    }
}
