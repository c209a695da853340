/*
 * Logs the popRate_CLICK_Later event each time it is invoked.
 */
package app.settings

import tracking.AdTracking

object RatePopupLaterLogger : () -> Unit {
    override fun invoke() {
        AdTracking.logEvent("popRate_CLICK_Later")
    }
}
