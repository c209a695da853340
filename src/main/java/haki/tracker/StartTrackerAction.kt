/*
 * Turns on debug mode: it sets the shared debug flag, adds the debug overlay module to the SDK
 * instance and logs a start message, which ends with the builder's bundle as JSON when that bundle
 * is not empty.
 */
package haki.tracker

import app.ads.settings.DebugOverlay
import logging.Logger
import tracking.BundleBuilder

internal class StartTrackerAction(
    private val tracker: AdsSdk
) : () -> Unit {
    override fun invoke() {
        AdsSdk.isDebug.set(true)
        AdsSdk.instance.addModule(DebugOverlay)
        val params = BundleBuilder().bundle
        val message = "Haki Debugger started! -> isDebug: ${AdsSdk.isDebug.get()} " +
                if (params.size() > 0) AdsSdk.gson.toJson(params) else ""
        Logger.tag("HakiTracker")
        Logger.info(message)
    }
}
