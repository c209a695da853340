/*
 * A no-argument function object that logs the whistle screen's back event.
 */
package app.ui.game

import tracking.AdTracking

object BackTracker : () -> Unit {

    override fun invoke() {
        AdTracking.logEvent("scWhistleInfomation_BACK")
    }
}
