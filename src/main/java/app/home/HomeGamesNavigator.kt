/*
 * Completion callback for the games ad: whatever AdLifecycleEvent arrives, it calls
 * navigateIfActive for GameDestination.
 */
package app.home

import android.content.Context
import app.navigation.destinations.GameDestination
import app.navigation.navigateIfActive
import app.navigation3.NavigationActions
import ads.core.AdLifecycleEvent

class HomeGamesNavigator(
    private val context: Context,
    private val viewModel: NavigationActions
) : (AdLifecycleEvent) -> Unit {
    override fun invoke(it: AdLifecycleEvent) {
        viewModel.navigateIfActive(context, GameDestination)
    }
}
