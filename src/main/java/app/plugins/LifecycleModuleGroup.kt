/*
 * Makes a list of LifecycleModule objects act as one module: every callback, including initialize
 * and lifecycle state changes, goes to each module in list order, and addModule appends to that
 * list. A module added after initialize has run is not initialized by the group.
 */
package app.plugins

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import logging.Logger

interface LifecycleModuleGroup : LifecycleModule {

    /**
     * Implementers supply the list; forwarding walks its iterator, so adding a module from inside
     * a forwarded callback throws ConcurrentModificationException.
     */
    val modules: ArrayList<LifecycleModule>

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        for (module in modules.iterator()) {
            module.onActivityCreated(activity, bundle)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        for (module in modules.iterator()) {
            module.onActivityDestroyed(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        for (module in modules.iterator()) {
            module.onActivityPaused(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        for (module in modules.iterator()) {
            module.onActivityResumed(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        for (module in modules.iterator()) {
            module.onActivitySaveInstanceState(activity, outState)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        for (module in modules.iterator()) {
            module.onActivityStarted(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        for (module in modules.iterator()) {
            module.onActivityStopped(activity)
        }
    }

    override fun initialize(application: Application) {
        for (module in modules.iterator()) {
            module.initialize(application)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        for (module in modules.iterator()) {
            module.onStateChanged(source, event)
        }
    }

    fun addModule(module: LifecycleModule) {
        // The module is logged by its toString and placed last, so it gets each later callback
        // after the modules already listed.
        Logger.channel.info("Plugin new module: $module")
        modules += module
    }
}
