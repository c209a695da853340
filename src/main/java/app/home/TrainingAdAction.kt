/*
 * Shows the scHome_CLICK_Training interstitial, then hands control to HomeTrainingNavigator so
 * TrainingScreenRoute follows the ad.
 */
package app.home

import android.app.Activity
import android.content.Context
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk

class TrainingAdAction(
    private val context: Context,
    private val viewModel: NavigationActions
) : () -> Unit {
    override fun invoke() {
        // context must be an Activity, or the cast throws ClassCastException.
        AdsSdk.getPlacement("scHome_CLICK_Training").interstitial().show(
            context as Activity,
            onLifecycleCompleted = HomeTrainingNavigator(context, viewModel)
        )
    }
}
