/*
 * Sort key for the programs list that maps a program to its level.
 */
package com.example.lannenix.ui.screen.training

import app.model.TrainingProgram

internal object TrainingTitleGetter : (TrainingProgram) -> Int {
    override fun invoke(training: TrainingProgram): Int {
        return training.level
    }
}
