/*
 * Central event logger. It builds the parameters with BundleBuilder, sends a trimmed copy to
 * analytics, and logs the untrimmed copy as JSON to Timber and the crash log. trackEvent, track
 * and String.logEvent all funnel into logEvent.
 */
package tracking

import android.os.Bundle
import app.analytics.AnalyticsProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import haki.tracker.AdsSdk
import logging.Logger

/**
 * The app's event tracker: each event goes to analytics with its parameters (values cut to 100
 * characters, as analytics takes them) and is logged as "<name> <parameters as JSON>" under the
 * "HakiTracker" tag and to the crash reporter's log.
 */
object AdTracking {

    fun logEvent(name: String, params: BundleBuilder.() -> Unit = {}) {
        val source = BundleBuilder().apply(params).bundle
        val bundle = Bundle()
        for (key in source.keySet()) {
            // Each value is copied as text cut to 100 characters, so a 150-character error string
            // reaches analytics as its first 100 characters only.
            bundle.putString(key, source.get(key).toString().take(100))
        }
        AnalyticsProvider.getAnalytics().logEvent(name, bundle)
        // With no parameters, the message is the event name followed by a single space.
        val json = if (source.size() > 0) AdsSdk.gson.toJson(source) else ""
        val message = "$name $json"
        Logger.tag("HakiTracker").d(message)
        FirebaseCrashlytics.getInstance().log(message)
    }

    fun trackEvent(name: String, params: BundleBuilder.() -> Unit = {}) = logEvent(name, params)

    fun track(name: String, vararg params: Pair<String, String>) =
        logEvent(name) { params.forEach { (key, value) -> put(key, value) } }
}

/** `"event_name".logEvent()` */
fun String.logEvent() = AdTracking.logEvent(this)
