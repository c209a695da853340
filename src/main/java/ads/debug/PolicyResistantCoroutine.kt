/*
 * Runs one test-ad check pass. If the activity that ActivityTracker reports as current is an
 * AdActivity or AppLovinFullscreenActivity and is still alive, its root view is handed to
 * HakiPolicyResistant.checkTestAd. TestAdDetector.checkCount goes up on every call, whether or not
 * a check ran.
 */
package ads.debug

import android.app.Activity
import com.applovin.adview.AppLovinFullscreenActivity
import com.google.android.gms.ads.AdActivity
import dev.norletor.haki.controller.HakiPolicyResistant
import inspector.ActivityTracker
import app.util3.isActivityAlive

internal fun policyResistantCoroutine() {
    val current: Any? = ActivityTracker.currentActivity
    // Null, anything that is not an Activity, and any other Activity all give null, so no check
    // runs for them.
    val activity = current.let {
        if (it !is Activity) {
            return@let null
        }
        if (it is AdActivity || it is AppLovinFullscreenActivity) {
            return@let it
        } else {
            return@let null
        }
    }
    if (activity != null) {
        if (isActivityAlive(activity)) {
            HakiPolicyResistant.checkTestAd(activity.window.decorView.rootView)
        }
    }
    TestAdDetector.checkCount++
}
