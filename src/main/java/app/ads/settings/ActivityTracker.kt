/*
 * Holds a weak reference to the most recently resumed activity, replaced on each resume, so the
 * activity can still be garbage collected once it is gone.
 */
package app.ads.settings

import android.annotation.SuppressLint
import android.app.Activity
import app.plugins.Plugin
import java.lang.ref.WeakReference

internal object ActivityTracker : Plugin {

    @SuppressLint("StaticFieldLeak") var activityRef: WeakReference<Activity>? = null

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        // The reference is cleared only when the activity being destroyed is the one held, so
        // destroying an older activity keeps a newer one.
        activityRef?.get()?.takeIf { it == activity }?.let {
            activityRef = null
        }
    }

    @SuppressLint("ClickableViewAccessibility", "StaticFieldLeak")
    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        activityRef = WeakReference(activity)
    }

}
