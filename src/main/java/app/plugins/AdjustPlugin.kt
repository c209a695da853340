/*
 * Sends ad revenue to Adjust and drives the Adjust session from activity callbacks. initialize
 * starts Adjust with the app token and environment, then registers this object with
 * AdPaidObservers, so onPaid only gets events after initialize has run. onPaid turns a Google
 * Mobile Ads AdValue or an AppLovin MaxAd into an AdjustAdRevenue and tracks it, logging failures
 * instead of throwing. Resume and pause are passed to Adjust, and the other callbacks do nothing.
 */
package app.plugins

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue
import errors.ErrorReporter
import logging.Logger
import tracking.BundleBuilder
import revenue.AdPaidObservers
import haki.tracker.AdsSdk

class AdjustPlugin : LifecycleModule, AdPaidObservers.PaidEventObserver {

    val appToken: String = "YOUR_ADJUST_APP_TOKEN"
    /**
     * Nullable and mutable so it can be set before initialize, which replaces a null value with
     * production.
     */
    var environment: String? = "production"

    override fun onPaid(adValue: Any) {
        Logger.channel.debug("AdjustPlugin onPaid $adValue")
        try {
            if (adValue is AdValue) {
                // valueMicros counts millionths of the currency unit, so 2_500 micros gives
                // 0.0025, and the log multiplies by 1000 to print 2.5.
                val ecpm = adValue.valueMicros / 1_000_000.0
                Logger.channel.debug("AdjustUtils tracked revenue ecpm ${ecpm * 1000}")
                AdjustAdRevenue("admob_sdk").apply {
                    setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
                }.let { revenue ->
                    Adjust.trackAdRevenue(revenue)
                }
            } else if (adValue is MaxAd) {
                // MaxAd.revenue is already in currency units and is sent with a fixed USD currency
                // plus network, ad unit and placement; an adValue of any other type falls through
                // and is not tracked.
                Logger.channel.debug("AdjustUtils tracked revenue applovin ecpm: ${adValue.revenue * 1000}")
                AdjustAdRevenue("applovin_max_sdk").apply {
                    setRevenue(adValue.revenue, "USD")
                    setAdRevenueNetwork(adValue.networkName)
                    setAdRevenueUnit(adValue.adUnitId)
                    setAdRevenuePlacement(adValue.placement)
                }.let { revenue ->
                    Adjust.trackAdRevenue(revenue)
                }
            }
        } catch (e: Throwable) {
            // Only debug builds send the error to ErrorReporter. Logging and Crashlytics run every
            // time.
            if (AdsSdk.isDebugEnabled) {
                ErrorReporter.report(e, AdsSdk.application, 0)
            }
            val message = "reportIfFail"
            val excp: Exception = Exception(e)

            // The text is the message plus a fresh BundleBuilder bundle as JSON, or the message
            // and a trailing space when the bundle is empty.
            val data = message + " " + BundleBuilder().bundle.let {
                if (it.size() > 0) {
                    AdsSdk.gson.toJson(it)
                } else {
                    ""
                }
            }

            Logger.channel.tag("HakiTracker")
                .e(excp, data)
            Logger.channel.tag("HakiTracker")
                .error(excp)
            FirebaseCrashlytics.getInstance().recordException(excp)
        }
    }

    override fun initialize(application: Application) {
        if (appToken.isEmpty()) {
            return
        }
        if (this.environment == null) {
            this.environment = "production"
        }
        val config = AdjustConfig(application, appToken, this.environment)
        Adjust.onCreate(config)
        // Registration comes after Adjust.onCreate, so any paid event routed here arrives once the
        // SDK is configured.
        AdPaidObservers.observers += this
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        if (appToken.isEmpty()) {
            return
        }
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        if (appToken.isEmpty()) {
            return
        }
        Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}

}
