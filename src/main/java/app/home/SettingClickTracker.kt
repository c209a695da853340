/*
 * Settings click handler that first records the scHome_CLICK_Setting event through AdsSdk and then
 * goes straight to SettingScreen, with no ad shown.
 */
package app.home

import android.content.Context
import app.navigation.destinations.SettingScreen
import app.navigation.navigateIfActive
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk

/**
 * Click tracking for settings button
 */
class SettingClickTracker(
    private val context: Context,
    private val viewModel: NavigationActions
) : () -> Unit {
    override fun invoke() {
        AdsSdk.logEvent("scHome_CLICK_Setting")
        viewModel.navigateIfActive(context, SettingScreen)
    }
}
