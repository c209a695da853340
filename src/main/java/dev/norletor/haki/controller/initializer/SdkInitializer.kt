/*
 * Starts the ad SDK only once consent allows it. Construction reuses or creates the shared consent
 * manager and starts the SDK at once if ads can already be requested. Otherwise each resumed
 * activity asks for consent until initialization happens. initSdk picks AppLovin or AdMob from the
 * remote ads configuration. An atomic flag makes later calls skip straight to their callback with
 * an empty Configuration.
 */
package dev.norletor.haki.controller.initializer

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ads.settings.AppPreferences
import app.plugins.LifecycleModule
import app.util3.hashedAndroidId
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.controller.initializer.gdpr.GDPRStatus
import dev.norletor.haki.controller.initializer.gdpr.HakiGDPR
import logging.Logger
import tracking.ActivityFilter
import tracking.BundleBuilder
import haki.tracker.AdsSdk
import java.util.concurrent.atomic.AtomicBoolean

internal class SdkInitializer(context: Context): LifecycleModule {

    /**
     * Result handed to initSdk callbacks; on the already-initialized path both status fields are
     * null.
     */
    inner class Configuration(
        val initializationStatus: InitializationStatus? = null,
        val sdkConfiguration: AppLovinSdkConfiguration? = null,
        mediation: Network = Network.ADMOB
    )

    /**
     * Set only after the chosen SDK has been started and the callback has run; initSdk and
     * onActivityResumed read it to skip repeat work.
     */
    private var initialized: AtomicBoolean = AtomicBoolean(false)

    private var consentManager: HakiConsentManager

    init {
        // Reusing an existing shared manager keeps consent state from an earlier SdkInitializer;
        // the first one builds HakiGDPR from this context and publishes it.
        consentManager = if (HakiConsentManager.instance == null) {
            HakiConsentManager().also { hakiConsentManager ->
                val gdpr = HakiGDPR(context)
                hakiConsentManager.GDPR = gdpr
                HakiConsentManager.instance = hakiConsentManager
            }
        } else {
            HakiConsentManager.instance!!
        }

        Logger.tree.info("Trying to consent and init sdk ads")
        // When consent already allows ads, the SDK starts at construction and the empty callback
        // discards the Configuration.
        if (consentManager.GDPR.canRequestAds()) {
            initSdk(context){

            }
        }
    }

    /**
     * Declared after the init block, so it is assigned only after that block runs; nothing in init
     * reads it.
     */
    private val activityFilter = ActivityFilter()

    fun askToShow(activity: Activity, onCompleted: (GDPRStatus) -> Unit){
        consentManager.GDPR.apply {
            // Without consent, the consent flow runs on this activity and the callback gets the
            // resulting status whether or not ads became allowed.
            if (!canRequestAds()) {
                requestConsent(activity) { status ->
                    Logger.tree.info("Consent requested")
                    // initSdk runs only when ads are allowed; the status is passed on to the caller
                    // either way.
                    if (status.canRequestAds) {
                        initSdk(activity){
                        onCompleted(GDPRStatus(status.canRequestAds, status.error))
                        }
                    } else {
                        onCompleted(GDPRStatus(status.canRequestAds, status.error))
                    }
                }

            } else {
                Logger.tree.info("Consent already approved")
                // Consent already allows ads, so the status is reported as allowed with no error
                // once initSdk calls back.
                initSdk(activity){
                    onCompleted(GDPRStatus(true, null))
                }
            }
        }
    }

    /**
     * onCompleted runs synchronously right after the SDK start call, not when the SDK reports it
     * is ready: AppLovin's listener is empty and AdMob's status goes to AdMobInitializer.
     */
    fun initSdk(context: Context, onCompleted: (Configuration) -> Unit){
        if (initialized.get()){
            onCompleted(Configuration())
            return
        }
        val adManagerConfig = AppPreferences.remoteAdsConfig
        val message = "Ads SDK Init: ${adManagerConfig.get().mediation}"
        val params = BundleBuilder().bundle
        val trackerMessage = "$message ${if (params.size() > 0) AdsSdk.gson.toJson(params) else ""}"
        val tree = Logger.tree
        tree.tag("HakiTracker")
        tree.verbose(trackerMessage)
        // The same message goes to the local logger and to Crashlytics as a breadcrumb.
        FirebaseCrashlytics.getInstance().log(trackerMessage)
        // APPLOVIN selects AppLovin; every other mediation value, ADMOB included, falls to the
        // AdMob branch.
        when (adManagerConfig.get().mediation){
            Network.APPLOVIN -> {
                // The mediation provider is set before initializeSdk so the SDK starts in MAX
                // mode.
                AppLovinSdk.getInstance(context).setMediationProvider("max")
                AppLovinSdk.getInstance(context)
                    .initializeSdk(AppLovinSdk.SdkInitializationListener {
                    })
                onCompleted(Configuration(mediation = Network.APPLOVIN))
                initialized.set(true)
            }
            else -> {
                // Only debug builds register test devices: the fixed ID plus this device's hashed
                // Android ID, or the fixed ID again when that is null, so the list always has two
                // entries.
                if (AdsSdk.isDebugEnabled) {
                    val requestConfiguration = RequestConfiguration.Builder()
                        .setTestDeviceIds(
                            listOf(
                                "B3EEABB8EE11C2BE770B684D95219ECB",
                                context.hashedAndroidId
                                    ?: "B3EEABB8EE11C2BE770B684D95219ECB",
                            )
                        )
                        .build()
                    // Set before MobileAds.initialize, so it is in place when the SDK starts.
                    MobileAds.setRequestConfiguration(requestConfiguration)
                    val testIdsMessage = "Admob setTestDeviceIds: ${requestConfiguration.testDeviceIds}"
                    val testIdsParams = BundleBuilder().bundle
                    val testIdsTrackerMessage =
                        "$testIdsMessage ${if (testIdsParams.size() > 0) AdsSdk.gson.toJson(testIdsParams) else ""}"
                    tree.tag("HakiTracker")
                    tree.info(testIdsTrackerMessage)
                }
                MobileAds.initialize(context, AdMobInitializer(context))
                onCompleted(Configuration(mediation = Network.ADMOB))
                // The flag is set regardless of what the SDK later reports in its initialization
                // status.
                initialized.set(true)
            }
        }
    }

    /**
     * No setup here; the work happens in the constructor and in onActivityResumed.
     */
    override fun initialize(application: Application) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * AdMob's own ad activity and activities matching the filter are skipped; filtered ones only
     * write a log line.
     */
    override fun onActivityResumed(activity: Activity) {
        if (initialized.get()) return
        if (activity is com.google.android.gms.ads.AdActivity) return
        if (activityFilter.matches(activity)){
            val params = BundleBuilder().bundle
            val message = "Consent ignored ${if (params.size() > 0) AdsSdk.gson.toJson(params) else ""}"
            val tree = Logger.tree
            tree.tag("HakiTracker")
            tree.info(message)
            tree.info("Consent ignored")

            return
        }
        // When consent allows ads, askToShow's initSdk sets the flag and later resumes return
        // early; otherwise the next resumed activity asks again.
        askToShow(activity) {
        }
    }


    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Delegates to the LifecycleModule default.
        super<LifecycleModule>.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Delegates to the LifecycleModule default.
        super<LifecycleModule>.onStateChanged(source, event)
    }
}
