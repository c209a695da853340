package app.ui.game

import ae.BundleBuilder
import android.os.BaseBundle
import android.os.Bundle
import logging.Logger
import haki.tracker.AdsSdk

object BackTracker : () -> Unit {

    override fun invoke() {
        val bundle = Bundle()
        val params: Bundle = BundleBuilder().bundle
        for (key in params.keySet()) {
            // Parameter values are cut to 100 characters
            bundle.putString(key, params.getString(key)?.take(100))
        }
        val eventParams: BaseBundle = BundleBuilder().putFrom(bundle, "scWhistleInfomation_BACK").bundle
        // With no parameters the JSON part is empty, so the logged message is the event name
        // followed by a single space.
        val json = if (eventParams.size() > 0) AdsSdk.gson.toJson(eventParams) else ""
        val message = "scWhistleInfomation_BACK $json"
        Logger.tag("HakiTracker")
        Logger.d(message)
    }
}
