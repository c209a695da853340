/*
 * Back action for the clicker info screen that logs a back event, then pops one destination.
 */
package app.ui.game

import app.navigation3.NavigationActions
import tracking.AdTracking

internal class ClickerBackHandler(
    private val navController: app.navigation3.NavigationActions,
) : () -> Unit {
    override fun invoke() {
        AdTracking.logEvent("scClickerInfomation_BACK")
        navController.popBackStack()
    }
}
