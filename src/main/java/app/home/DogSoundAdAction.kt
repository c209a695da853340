/*
 * Shows the scHome_DogSound_CLICK interstitial, then hands control to HomeSoundsNavigator so
 * SelectSoundScreen follows the ad.
 */
package app.home

import android.app.Activity
import android.content.Context
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk

class DogSoundAdAction(
    private val context: Context,
    private val viewModel: NavigationActions
) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException unless context is an Activity.
        AdsSdk.getPlacement("scHome_DogSound_CLICK").interstitial().show(
            context as Activity,
            onLifecycleCompleted = HomeSoundsNavigator(context, viewModel)
        )
    }
}
