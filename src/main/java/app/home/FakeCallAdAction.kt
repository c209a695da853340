/*
 * Shows the scHome_FakeCall_CLICK interstitial, then hands control to HomeFakeCallNavigator so
 * FakeCallDestination follows the ad.
 */
package app.home

import android.app.Activity
import android.content.Context
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk

class FakeCallAdAction(
    private val context: Context,
    private val viewModel: NavigationActions
) : () -> Unit {
    override fun invoke() {
        // context must be an Activity, or the cast throws ClassCastException.
        AdsSdk.getPlacement("scHome_FakeCall_CLICK").interstitial().show(
            context as Activity,
            onLifecycleCompleted = HomeFakeCallNavigator(context, viewModel)
        )
    }
}
