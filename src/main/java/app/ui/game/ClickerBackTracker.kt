package app.ui.game

import analytics.OpenScreenParams
import haki.tracker.AdsSdk
import logging.Logger
import tracking.LogFacade

/**
 * A data object, so the same instance can be passed as a back callback without being re-created.
 */
internal data object ClickerBackTracker : () -> Unit {
    override fun invoke() {
        // Each key from OpenScreenParams is copied into this bundle before the event is built.
        val bundle = androidx.media3.common.h0_2.b(AdsSdk.instance)
        val params = OpenScreenParams().bundle
        val keys = androidx.media3.common.util.a_2.f(params, "keySet()")
        while (keys.hasNext()) {
            val key = keys.next() as String
            androidx.appcompat.widget.d_2.i(params, key, 100, bundle, key)
        }
        val eventParams = android.support.v4.media.session.d_2.b(bundle, "scClickerInfomation_BACK").a
        // With no event parameters the message is just the event name followed by a space.
        val json = if (eventParams.size() > 0) AdsSdk.gson.toJson(eventParams) else ""
        val message = "scClickerInfomation_BACK $json"
        val tree = Logger.channel
        tree.tag("HakiTracker")
        LogFacade.log(tree, message, arrayOf<Any>(), message)
    }
}
