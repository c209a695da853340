/*
 * Shows the scHome_Game_CLICK interstitial, then hands control to HomeGamesNavigator so
 * GameDestination follows the ad.
 */
package app.home

import android.app.Activity
import android.content.Context
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk

class GameAdAction(
    private val context: Context,
    private val viewModel: NavigationActions
) : () -> Unit {
    override fun invoke() {
        // The placement is looked up on each click; context must be an Activity, or the cast
        // throws.
        AdsSdk.getPlacement("scHome_Game_CLICK").interstitial().show(
            context as Activity,
            onLifecycleCompleted = HomeGamesNavigator(context, viewModel)
        )
    }
}
