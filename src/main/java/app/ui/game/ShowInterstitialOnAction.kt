/*
 * An ad completion callback that always continues to the training programs.
 */
package app.ui.game

import ads.core.AdLifecycleEvent
import android.content.Context
import app.navigation.destinations.TrainingProgramsRoute
import app.navigation3.NavigationActions
import routing.navigateTo

/**
 * The Start-training ad's completion: whether the ad was shown or failed, the programs list opens.
 */
internal class ShowInterstitialOnAction(
    private val context: Context,
    private val navigation: NavigationActions,
) : (AdLifecycleEvent) -> Unit {
    override fun invoke(event: AdLifecycleEvent) {
        // The event is not inspected, so every call navigates. Calling this twice opens the
        // programs list twice.
        navigation.navigateTo(context, TrainingProgramsRoute)
    }
}
