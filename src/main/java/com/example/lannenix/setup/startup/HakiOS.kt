/*
 * Builds and starts the AdsSdk singleton as an App Startup initializer when the process starts.
 * create first records the app version and logs an analytics event when it changed. It then brings
 * up Firebase and starts the tracker, either directly or from a background coroutine, and wires
 * HakiAdManager with its app-open manager and SDK initializer. Plugins and helpers are added to
 * the SDK as modules, the SDK is hooked into activity and process lifecycle events, and
 * AdsSdk.initialized is set to true as the last step before the instance is returned. Along the
 * way it assigns shared global holders such as PrefStore, ContextHolder, UpdaterRegistry and
 * HakiAdManager.instance.
 */
package com.example.lannenix.setup.startup

import app.permission.AudioPermissionHelper
import app.permission.CameraPermissionHelper
import app.analytics.AnalyticsProvider
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import configuration.Haki
import configuration.Traffic
import dev.norletor.haki.controller.HakiAdManager
import dev.norletor.haki.controller.HakiAppOpenManager
import dev.norletor.haki.controller.initializer.SdkInitializer
import holder.ContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.plugins.AdjustPlugin
import app.plugins.AppUpdatePlugin
import app.plugins.InstallReferrerPlugin
import app.plugins.NetworkConnectivityPlugin
import app.plugins.PostNotificationsPlugin
import app.plugins.TimberPlugin
import app.ads.settings.AppPreferences as HakiPrefs
import prefs.PrefStore
import registry.UpdaterRegistry
import haki.tracker.AdsSdk
import haki.tracker.StartTrackerAction
import app.ads.settings.ActivityTracker
import app.ads.settings.DebugCheckCoroutine
import app.ads.settings.AppPreferences
import app.ads.settings.HakiEnvironment
import app.ads.settings.InstallReferrerPreferences
import tracking.BundleBuilder as ParamsBuilder
import app.update.InAppUpdater
import logging.Logger

class HakiOS : Initializer<AdsSdk> {
  override fun create(context: Context): AdsSdk {
    // App Startup passes the application context, so this cast holds; any other Context would
    // throw ClassCastException here.
    val application: Application = context as Application

    // Assigned before any preference is read below.
    PrefStore.application = application

    // check if version changed.
    val lastAppVersion = HakiPrefs.lastAppVersion
    // Trace: on a first install the stored version is null, so no event is logged; a stored "4.9"
    // logs app_update_updated; a stored "5.0.10" logs nothing.
    if (!lastAppVersion.isNullOrEmpty() && HakiPrefs.lastAppVersion != "5.0.10") {
      Logger.tag("JUTSU_CONFIG")
      Logger.d("app_update_updated")
      val params = Bundle()
      val data = Bundle()
      // Copies each value, cut to 100 characters.
      data.keySet().forEach {
        params.putString(it, data.getString(it)?.take(100))
      }
      AnalyticsProvider.getAnalytics().logEvent("app_update_updated", params)
    }
    // Written on every start, whichever branch ran, so the next launch compares against this
    // version.
    HakiPrefs.lastAppVersion = "5.0.10"

    val packageName: String = application.packageName
    // The updater is registered globally with the current version string and the package name read
    // just above.
    UpdaterRegistry.updater =
      InAppUpdater(
        application,
        "5.0.10",
        packageName,
      )

    val sdk = AdsSdk.instance

    val enabled = MutableStateFlow(true)
    AdsSdk.version = "5.0.10"
    AdsSdk.application = application
    // Reset at the start. AdsSdk.initialized becomes true only after every step below
    // finishes, so an exception midway leaves it false.
    AdsSdk.initialized.set(false)
    application.packageName

    val manager: AppUpdateManager = AppUpdateManagerFactory.create(application)
    manager.appUpdateInfo

    Logger.info("Haki config Firebase...")
    FirebaseApp.initializeApp(application)
    FirebaseRemoteConfig.getInstance()

    ContextHolder.context = application

    AppPreferences.toString()
    InstallReferrerPreferences.toString()
    FirebaseCrashlytics.getInstance()

    FirebaseAnalytics.getInstance(application)

    val startTracker = StartTrackerAction(sdk)
    // The flag is nullable, so both null and false take the else branch.
    if (HakiEnvironment.isHakiTestDevice == true) {
      Log.i("HakiEnvironment", "Haki Testers: isHakiTestDevice -> true")
      startTracker.invoke()
    } else {
      // This scope is not tied to any lifecycle, so create continues and returns without waiting
      // for DebugCheckCoroutine to decide on the tracker.
      CoroutineScope(Dispatchers.IO).launch {
        DebugCheckCoroutine(application, startTracker).run()
      }
    }

    val initMessage = """
                Haki initialized!
                --
                isDebug: false
                version: 5.0.10
                enable: $enabled
                firebase: started
                --
            """.trimIndent()
    val initParams = ParamsBuilder().bundle
    // When the bundle is empty, the log is the message followed by a single trailing space;
    // otherwise the bundle's Gson JSON is appended after the space.
    val initLog = StringBuilder().append(initMessage).append(' ')
      .append(if (initParams.size() > 0) AdsSdk.gson.toJson(initParams) else "")
      .toString()
    Logger.tag("HakiTracker")
    Logger.info(initLog)

    sdk.addModule(ActivityTracker)

    // On a test device the ad manager gets its own flow fixed at false; otherwise it shares the
    // enabled flow created above, which starts as true.
    val hakiAdEnabledFlow =
      if (HakiEnvironment.isTestDevice(context = application)) {
        MutableStateFlow(false)
      } else {
        enabled
      }

    val adManager = HakiAdManager(hakiAdEnabledFlow)
    val appOpenManager = HakiAppOpenManager()
    adManager.addModule(appOpenManager)
    val appOpenParams = ParamsBuilder().bundle
    val appOpenLog = StringBuilder().append("Haki App Open Manager Initialized").append(' ')
      .append(if (appOpenParams.size() > 0) AdsSdk.gson.toJson(appOpenParams) else "")
      .toString()
    Logger.tag("HakiTracker")
    Logger.info(appOpenLog)
    // The same app-open manager is both added as a module and stored on the ad manager, so both
    // paths reach one instance.
    adManager.appOpenManager = appOpenManager

    val sdkInitializer = SdkInitializer(application)
    adManager.addModule(sdkInitializer)
    adManager.sdkInitializer = sdkInitializer
    val adManagerParams = ParamsBuilder().bundle
    val adManagerLog = StringBuilder().append("HakiAdManager initialized").append(' ')
      .append(if (adManagerParams.size() > 0) AdsSdk.gson.toJson(adManagerParams) else "")
      .toString()
    Logger.tag("HakiTracker")
    Logger.info(adManagerLog)
    // The global instance is set before the manager is added to the SDK and before Haki is invoked
    // further down.
    HakiAdManager.instance = adManager

    sdk.addModule(adManager)

    val adsMessage = """
                Haki Ads
                --
                version: 5.0.10
                debug: false
                testlab: ${HakiEnvironment.isTestDevice(application)}
                enable: ${if (HakiEnvironment.isTestDevice(application)) "true" else enabled.value.toString()}
                --
            """.trimIndent()
    val adsParams = ParamsBuilder().bundle
    val adsLog = StringBuilder().append(adsMessage).append(' ')
      .append(if (adsParams.size() > 0) AdsSdk.gson.toJson(adsParams) else "")
      .toString()
    Logger.tag("HakiTracker")
    Logger.info(adsLog)
    // The same text also goes to Crashlytics, so it is attached to later crash reports.
    FirebaseCrashlytics.getInstance().log(adsLog)

    sdk.addModule(InstallReferrerPlugin())
    sdk.addModule(AppUpdatePlugin())
    sdk.addModule(AdjustPlugin())
    sdk.addModule(TimberPlugin)
    sdk.addModule(NetworkConnectivityPlugin(emptySet()))
    sdk.addModule(PostNotificationsPlugin)
    sdk.addModule(CameraPermissionHelper)
    sdk.addModule(AudioPermissionHelper)
    Traffic.invoke(sdk)
    Haki(context).invoke(AdsSdk.adManager)
    // The SDK receives callbacks for activities created from now on and process-wide foreground
    // and background events.
    application.registerActivityLifecycleCallbacks(sdk)
    ProcessLifecycleOwner.get().lifecycle.addObserver(sdk)
    sdk.initialize(application)
    // Set only after initialize returns, so an exception in any step above leaves the flag false.
    AdsSdk.initialized.set(true)
    return sdk
  }

  /**
   * No dependencies, so App Startup runs this initializer without first running any other.
   */
  override fun dependencies(): List<Class<out Initializer<*>>> {
    return emptyList()
  }
}
