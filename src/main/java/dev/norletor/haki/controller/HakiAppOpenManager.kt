/*
 * Shows the app-open placement when a trigger lifecycle event arrives, using the last started
 * activity as the target. onActivityStarted records that activity and skips ad activities.
 * onStateChanged checks a series of guards, loads the placement through appopen(), shows it, and
 * then reports it from the show callback.
 */
package dev.norletor.haki.controller

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdActivity
import ads.fullscreen.FullscreenAdLoader
import app.plugins.LifecycleModule
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.controller.placement.Placement
import logging.Logger
import tracking.ActivityFilter

class HakiAppOpenManager() : LifecycleModule {
    companion object {
        val appOpenPlacement = Placement("haki_ads_appOpen_RETURNING_OPENING")
    }

    @SuppressLint("StaticFieldLeak")
    var currentActivity: Activity? = null
    /**
     * ON_START is the only trigger, and the field's declared type is a read-only Set.
     */
    val triggerStates: Set<Lifecycle.Event> = mutableSetOf(Lifecycle.Event.ON_START)
    internal val activityFilter = ActivityFilter()
    var attachToActivities = true

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // Guards in order: attaching turned off, no recorded activity, an ad activity, an activity
        // the filter matches, or the shared fullscreen lock set; any one of them drops the event.
        if (!attachToActivities) return
        val activity = currentActivity ?: return
        if (activity is AdActivity) return
        if (activityFilter.matches(activity)) return
        if (FullscreenAdLoader.locked.get()) return
        if (triggerStates.any { it == (event) }) {
            Logger.debug("AppOpen triggered by: $owner - ${this.currentActivity} - $event")
            val placement = appOpenPlacement.appopen()
            // Shows only when the loaded placement resolves to the APP_OPEN type.
            if (placement.type() == AdType.APP_OPEN)
                placement.show(currentActivity!!) {
                    appOpenPlacement.tracking {}
                }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (!attachToActivities) return
        // When an AdActivity starts, the previous activity stays in currentActivity, so an ad
        // activity never becomes the show target.
        if (activity is AdActivity) return
        Logger.debug("AppOpen attach to new activity: $activity")
        currentActivity = activity
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun initialize(application: Application) {

    }
}
