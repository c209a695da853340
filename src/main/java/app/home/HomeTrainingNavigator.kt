/*
 * Completion callback for TrainingAdAction's interstitial: the event is not read, and every call
 * asks navigateIfActive for TrainingScreenRoute.
 */
package app.home

import android.content.Context
import app.navigation.destinations.TrainingScreenRoute
import app.navigation.navigateIfActive
import app.navigation3.NavigationActions
import ads.core.AdLifecycleEvent

class HomeTrainingNavigator(
    private val context: Context,
    private val viewModel: NavigationActions
) : (AdLifecycleEvent) -> Unit {
    override fun invoke(it: AdLifecycleEvent) {
        viewModel.navigateIfActive(context, TrainingScreenRoute)
    }

}
