package app.ui.game

import analytics.OpenScreenParams
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk
import logging.Logger
import tracking.LogFacade

internal class ClickerBackHandler(
    private val navController: app.navigation3.NavigationActions,
) : () -> Unit {
    /**
     * Logs the same back event as ClickerBackTracker, then leaves the screen.
     */
    override fun invoke() {
        val bundle = androidx.media3.common.h0_2.b(AdsSdk.instance)
        val params = OpenScreenParams().bundle
        val keys = androidx.media3.common.util.a_2.f(params, "keySet()")
        while (keys.hasNext()) {
            val key = keys.next() as String
            androidx.appcompat.widget.d_2.i(params, key, 100, bundle, key)
        }
        val eventParams = android.support.v4.media.session.d_2.b(bundle, "scClickerInfomation_BACK").a
        val json = if (eventParams.size() > 0) AdsSdk.gson.toJson(eventParams) else ""
        val message = "scClickerInfomation_BACK $json"
        val tree = Logger.channel
        tree.tag("HakiTracker")
        LogFacade.log(tree, message, arrayOf<Any>(), message)
        // Popping comes last so the event is recorded before the screen is removed.
        navController.popBackStack()
    }
}
