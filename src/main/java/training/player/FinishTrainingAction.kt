/*
 * Runs once the finish interstitial's lifecycle completes. It first navigates to the training
 * programs route, then marks the click-rate tutorial as shown and stores COMPLETED for this
 * program's id.
 */
package training.player

import android.content.Context
import ads.core.AdLifecycleEvent
import app.navigation3.navigateWithTryCatch
import app.model.TrainingProgram
import app.model.TrainingState
import app.navigation3.NavigationActions
import app.preferences.TrainingPreferences
import app.navigation.destinations.TrainingProgramsRoute
import kotlin.jvm.internal.Lambda

internal class FinishTrainingAction(
    private val context: Context,
    private val trainingProgram: TrainingProgram,
    private val navController: NavigationActions
) : Lambda<Unit>(1), Function1<AdLifecycleEvent, Unit> {
    override fun invoke(it: AdLifecycleEvent) {
        // NavigateWithTryCatchLambda pops up to and including the programs route and sets
        // single-top, so the list is not stacked twice.
        navController.navigateWithTryCatch(
            context,
            TrainingProgramsRoute,
            builder = NavigateWithTryCatchLambda
        )
        TrainingPreferences.isShownClickRateTutorial = true
        TrainingPreferences.updateTrainingState(trainingProgram.id, TrainingState.COMPLETED)
    }
}
