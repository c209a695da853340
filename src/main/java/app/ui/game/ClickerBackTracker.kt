/*
 * Logs the clicker info back event only, without navigating anywhere.
 */
package app.ui.game

import tracking.AdTracking

internal data object ClickerBackTracker : () -> Unit {
    override fun invoke() {
        AdTracking.logEvent("scClickerInfomation_BACK")
    }
}
