/*
 * Completion callback for the rewarded ad on a locked program. When the ad fails or is shown, it
 * opens that program's detail screen and then sets the program's state through the view model;
 * every other event is ignored.
 */
package com.example.lannenix.ui.screen.training

import android.content.Context
import app.navigation.destinations.TrainingDetailScreen
import ads.core.AdLifecycleEvent
import app.model.TrainingProgram
import app.model.TrainingState
import app.navigation3.NavigationActions
import routing.navigateTo

internal class ProgramCompletionHandler(
    private val navController: NavigationActions,
    private val context: Context,
    private val training: TrainingProgram,
    private val viewModel: TrainingProgramsViewModel
) : (AdLifecycleEvent) -> Unit {
    override fun invoke(result: AdLifecycleEvent) {
        when (result) {
            is AdLifecycleEvent.AdFailed,
            is AdLifecycleEvent.AdShown -> {
                navController.navigateTo(context, TrainingDetailScreen.createRoute(training))

                viewModel.updateTraining(training, TrainingState.NOT_COMPLETED)
            }

            else -> {}
        }
    }
}
