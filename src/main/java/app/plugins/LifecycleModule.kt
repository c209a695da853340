/*
 * Defines a plugin that receives Application activity callbacks and AndroidX lifecycle events,
 * plus an initialize step given the Application; saved-instance-state and lifecycle state changes
 * have empty defaults, so implementers write only initialize and the other activity callbacks.
 */
package app.plugins

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

interface LifecycleModule : Application.ActivityLifecycleCallbacks, LifecycleEventObserver {

    fun initialize(application: Application)

    override fun onActivityCreated(activity: Activity, bundle: Bundle?)
    override fun onActivityStarted(activity: Activity)
    override fun onActivityResumed(activity: Activity)
    override fun onActivityPaused(activity: Activity)
    override fun onActivityStopped(activity: Activity)
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity)
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}
}
