package app.plugins

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * A lifecycle module that overrides only the callbacks it needs; initialize reaches it as
 * onApplicationCreated.
 */
interface Plugin : LifecycleModule {

    /**
     * Does nothing by default. initialize forwards here, so a plugin overrides this instead of
     * initialize.
     */
    fun onApplicationCreated(application: Application) {}

    override fun initialize(application: Application) = onApplicationCreated(application)

    /**
     * These empty defaults fill in LifecycleModule's activity callbacks, so an implementer
     * overrides only the ones it uses.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
