/*
 * Turns ad lifecycle callbacks into analytics events, each tagged with the ad's unit id, type and
 * network. Subclasses reuse logEvent and trackEvent for their own events.
 */
package ads.interceptor

import ads.core.AdEventListener
import ads.core.AdInstance
import ads.core.AdLoadResult
import tracking.BundleBuilder
import json.putJson
import tracking.AdTracking

abstract class BaseAdTracker(private val ad: AdInstance): AdEventListener {
    override fun onAdLoadFailed(error: Any) {
        logEvent("ads_load_failed") {
            put("ads_load_failed_error", error.toString())
            putJson("ads_load_failed_error_json", error)
        }
    }

    override fun onAdImpression() {
        logEvent("ads_impression")
    }

    override fun onAdClicked() {
        logEvent("ads_clicked")
        // A click goes through both channels, the second under a type-specific name with no extra
        // params; the empty block is needed because trackEvent has no default.
        trackEvent("ads_clicked_${ad.type()}") {

        }
    }

    override fun onAdLoaded(result: AdLoadResult) {
        logEvent("ads_loaded")
    }

    /**
     * Keys are built from the event name, so "ads_loaded" yields "ads_loaded_unit_id",
     * "ads_loaded_type" and "ads_loaded_network".
     */
    fun logEvent(eventName: String, withParams: BundleBuilder.() -> Unit = {}) {
        AdTracking.logEvent(eventName) {
            put("${eventName}_unit_id", ad.unitId())
            put("${eventName}_type", ad.type().toString())
            put("${eventName}_network", ad.network().toString())

            // Caller params are added after the three standard ones.
            withParams()
        }
    }

    fun trackEvent(eventName: String, withParams: BundleBuilder.() -> Unit){
        AdTracking.trackEvent(eventName) {
            put("${eventName}_unit_id", ad.unitId())
            put("${eventName}_type", ad.type().toString())
            put("${eventName}_network", ad.network().toString())

            withParams()
        }
    }
}
