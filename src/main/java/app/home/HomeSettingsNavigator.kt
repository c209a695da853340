package app.home

import android.content.Context
import app.navigation.destinations.SettingScreen
import app.navigation.navigateIfActive
import app.navigation3.NavigationActions
import ads.core.AdLifecycleEvent

/**
 * Navigation handler run when the ad is closed
 */
class HomeSettingsNavigator(
    private val context: Context,
    private val viewModel: NavigationActions
) : (AdLifecycleEvent) -> Unit {
    /**
     * The event is not read, so every close callback leads to SettingScreen.
     */
    override fun invoke(it: AdLifecycleEvent) {
        viewModel.navigateIfActive(context, SettingScreen)
    }
}
