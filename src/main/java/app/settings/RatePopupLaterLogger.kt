package app.settings

import analytics.BundleBuilder
import androidx.media3.common.h0_2
import logging.Logger
import haki.tracker.AdsSdk
import util.LogFacade

/**
 * Passed straight to the rating dialog as its "later" callback. Each call logs one
 * popRate_CLICK_Later event under the HakiTracker tag.
 */
object RatePopupLaterLogger : () -> Unit {
    override fun invoke() {
        val bundle = h0_2.b(AdsSdk)
        val params = BundleBuilder().bundle
        // Merge the event parameters into the base bundle
        for (key in params.keySet()) {
            androidx.appcompat.widget.d_2.i(params, key, 100, bundle, key)
        }
        val logged = android.support.v4.media.session.d_2.b(bundle, "popRate_CLICK_Later").bundle
        // JSON is appended only when the bundle has entries, so an empty bundle leaves just the
        // event name.
        val message = "popRate_CLICK_Later " + (if (logged.size() > 0) AdsSdk.gson.toJson(logged) else "")
        val logger = Logger
        logger.tag("HakiTracker")
        LogFacade.log(logger, message, arrayOf<Any>(), message)
    }
}
