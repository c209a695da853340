/*
 * Sends each screen show to ad tracking as an event under the screen's name.
 */
package app.scope

import tracking.AdTracking

/**
 * Screen events of the app, sent as analytics events named after the screen.
 */
object DefaultScope {
    fun trackScreenShow(name: String) = AdTracking.logEvent(name)
}
