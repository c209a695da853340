/*
 * Logs the rating dialog's later tap on home; nothing else runs.
 */
package app.home

import tracking.AdTracking as AppLogs

val LaterClickHandler: () -> Unit = {
    AppLogs.trackEvent("scHome_CLICK_Later")
}
