/*
 * Completion callback for the dog-sound ad: whatever AdLifecycleEvent arrives, it calls
 * navigateIfActive for SelectSoundScreen.
 */
package app.home

import android.content.Context
import app.navigation.destinations.SelectSoundScreen
import app.navigation.navigateIfActive
import app.navigation3.NavigationActions
import ads.core.AdLifecycleEvent

class HomeSoundsNavigator(
    private val context: Context,
    private val viewModel: NavigationActions
) : (AdLifecycleEvent) -> Unit {
    override fun invoke(it: AdLifecycleEvent) {
        viewModel.navigateIfActive(context, SelectSoundScreen)
    }
}
