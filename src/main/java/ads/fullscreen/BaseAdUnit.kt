/*
 * Defines an abstract ad unit tied to a fixed unit id, plus a paid-revenue handler that accepts
 * both Google Mobile Ads AdValue callbacks and AppLovin MaxAd revenue callbacks. Both callbacks go
 * into trackPaidEvent, passing a number and the raw paid object. That function logs positive
 * payments, and reports zero or negative ones as an ads_paid_0 analytics event plus a full log
 * entry. For a MaxAd it also emits two impression events, and it always finishes by notifying
 * every observer in AdPaidObservers.
 */
package ads.fullscreen

import android.os.Bundle
import ads.core.AdInstance
import app.analytics.AnalyticsProvider
import tracking.BundleBuilder
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import haki.tracker.AdsSdk
import logging.Logger
import revenue.AdPaidObservers

abstract class BaseAdUnit(val unitId: String) : AdInstance {

    /**
     * Final, so subclasses always report the id given to the constructor.
     */
    final override fun unitId(): String = unitId

    abstract class PaidEventHandler : OnPaidEventListener, MaxAdRevenueListener {

        companion object {

            fun trackPaidEvent(value: Double, paidObject: Any) {
                // Only the sign matters here: 0.0 or -1.0 take the else branch, and 0.0001 is
                // logged as valid.
                if (value > 0) {
                    val validBundle = paidObject.let { BundleBuilder().apply { put("ads_paid_valid_object", it) }.bundle }
                    val validMessage = "ads_paid_valid ${if (validBundle.size() > 0) AdsSdk.gson.toJson(validBundle) else ""}"
                    Logger.tag("HakiTracker")
                    Logger.log(validMessage)
                } else {
                    Bundle().apply {
                        val source = BundleBuilder().apply { put("ads_paid_0_object", paidObject) }.bundle
                        // Firebase parameter values are cut to 100 characters
                        source.keySet().forEach { key ->
                            putString(key, source.get(key).toString().take(100))
                        }
                    }.let { bundle ->
                        AnalyticsProvider.getAnalytics().logEvent("ads_paid_0", bundle)
                        //如果出现ads_paid_0，需要查看原始数据，为了避免参数id值被截断，单独记log
                        val paidBundle = paidObject.let { BundleBuilder().apply { put("ads_paid_0_object", it) }.bundle }
                        val paidMessage = "ads_paid_0 ${if (paidBundle.size() > 0) AdsSdk.gson.toJson(paidBundle) else ""}"
                        Logger.tag("HakiTracker")
                        Logger.log(paidMessage)
                    }
                }

                // Runs whatever the value is, so a MaxAd with revenue 0.0 still produces both
                // impression events with value 0.0.
                if (paidObject is MaxAd) {
                    val analytics = AnalyticsProvider.getAnalytics()
                    val impression = BundleBuilder()
                    impression.put("ad_platform", "appLovin")
                    impression.put("ad_unit_name", paidObject.adUnitId)
                    impression.put("ad_format", paidObject.format.label)
                    impression.put("ad_source", paidObject.networkName)
                    // Written straight into the bundle with putDouble so that value stays numeric.
                    impression.bundle.putDouble("value", paidObject.revenue)
                    impression.put("currency", "USD")
                    analytics.logEvent("ad_impression", impression.bundle)

                    // Same parameters as ad_impression, logged again under a separate event name.
                    val applovinAnalytics = AnalyticsProvider.getAnalytics()
                    val applovinImpression = BundleBuilder()
                    applovinImpression.put("ad_platform", "appLovin")
                    applovinImpression.put("ad_unit_name", paidObject.adUnitId)
                    applovinImpression.put("ad_format", paidObject.format.label)
                    applovinImpression.put("ad_source", paidObject.networkName)
                    applovinImpression.bundle.putDouble("value", paidObject.revenue)
                    applovinImpression.put("currency", "USD")
                    applovinAnalytics.logEvent("ad_impression_applovin", applovinImpression.bundle)
                }

                // Observers run after all logging, in list order, for every paid event, including
                // zero-value ones.
                for (observer in AdPaidObservers.observers) {
                    observer.onPaid(paidObject)
                }
            }

        }

        override fun onAdRevenuePaid(ad: MaxAd) {
            trackPaidEvent(ad.revenue, ad)
        }

        override fun onPaidEvent(adValue: AdValue) {
            // valueMicros is not scaled, so 1500 micros arrives as 1500.0; it only affects the
            // sign check and is not converted to currency units.
            trackPaidEvent(adValue.valueMicros.toDouble(), adValue)
        }
    }

}
