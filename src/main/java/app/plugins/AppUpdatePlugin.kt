/*
 * Checks Google Play for app updates as activities are created and resumed, but only while the
 * appUpdate preference is on. On creation it fetches update info and, if an update is available
 * and the immediate type is allowed, starts the immediate flow; on resume it restarts the flow
 * only when a developer-triggered update is already in progress. The requested map, keyed by
 * activity, blocks a second start on the same activity and is cleared on destroy. Update info
 * arrives asynchronously through a success listener, and errors go to the logger and Crashlytics
 * instead of propagating.
 */
package app.plugins

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import logging.Logger
import tracking.BundleBuilder
import app.ads.settings.AppPreferences
import haki.tracker.AdsSdk

class AppUpdatePlugin(
    /** Makes Play's update manager; a test may hand in the library's FakeAppUpdateManager. */
    private val createManager: (Context) -> AppUpdateManager = AppUpdateManagerFactory::create,
) : LifecycleModule {

    // Activities for which an update flow has already been started
    private val requested = mutableMapOf<Activity, Boolean>()

    @SuppressLint("SwitchIntDef")
    fun startFlexibleUpdate(activity: Activity) {
        // getOrPut stores false for an unseen activity, so each checked activity stays in the map
        // until onActivityDestroyed removes it.
        val isRequested = requested.getOrPut(activity) { false }
        if (isRequested) return
        val appUpdateManager = createManager(activity)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Sent to the logger and as a Crashlytics breadcrumb before the info request finishes, so
        // it marks an attempt, not a started update.
        val data = "App Update Started" + " " + BundleBuilder().bundle.let {
            if (it.size() > 0) {
                AdsSdk.gson.toJson(it)
            } else {
                ""
            }
        }
        Logger.channel.tag("HakiTracker")
            .debug(data)
        FirebaseCrashlytics.getInstance().log(data)


        // Only success is handled; a failed info task, or any availability other than
        // UPDATE_AVAILABLE, leaves the activity unmarked, so its next creation checks again.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            when (appUpdateInfo.updateAvailability()) {
                // Check if immediate update is available.
                UpdateAvailability.UPDATE_AVAILABLE -> {
                    // Request the update.
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        try {
                            // The request code 212 tags this flow's result when Play reports back
                            // to the activity.
                            appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.IMMEDIATE,
                                activity, 212
                            )
                            // Set only when startUpdateFlowForResult returns without throwing, so
                            // a failed start allows a retry.
                            requested[activity] = true
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }

            }
        }
    }

    @SuppressLint("SwitchIntDef")
    fun startImmediateUpdate(activity: Activity) {
        val isRequested = requested.getOrPut(activity) { false }
        if (isRequested) return
        val appUpdateManager = createManager(activity)

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            when (appUpdateInfo.updateAvailability()) {
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    // If an in-app update is already running, resume the update.
                    try {
                        // This path never sets requested, so each resume with an update still in
                        // progress restarts the flow.
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            activity, 212
                        )
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    }

    override fun initialize(application: Application) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The preference is read on every callback, so turning it off stops new checks without
        // unregistering the plugin.
        if (!AppPreferences.appUpdate.get()) return
        // The catch covers only the synchronous part of startFlexibleUpdate; exceptions inside the
        // success listener are handled there.
        try {
            startFlexibleUpdate(activity)
        } catch (e: Exception) {
            val errorMessage = e.toString()

            var data = errorMessage + " " + BundleBuilder().bundle.let {
                if (it.size() > 0) {
                    AdsSdk.gson.toJson(it)
                } else {
                    ""
                }
            }
            Logger.channel.tag("HakiTracker")
                .e(e, data)
            Logger.channel.tag("HakiTracker")
                .error(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        if (!AppPreferences.appUpdate.get()) return
        try {
            startImmediateUpdate(activity)
        } catch (e: Exception) {
            val data = e.toString() + " " + BundleBuilder().bundle.let {
                if (it.size() > 0) {
                    AdsSdk.gson.toJson(it)
                } else {
                    ""
                }
            }
            Logger.channel.tag("HakiTracker")
                .e(e, data)
            Logger.channel.tag("HakiTracker")
                .error(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Dropping the entry releases the map's hold on the destroyed activity, and a new activity
        // instance gets a fresh check.
        requested.remove(activity)
    }

}
