/*
 * Keeps a banner view's pause and resume in step with its lifecycle owner. Any Throwable from
 * those calls is caught and reported instead of escaping the lifecycle dispatch.
 */
package ads.provider

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.BaseAdView
import tracking.BundleBuilder
import haki.tracker.AdsSdk
import com.google.firebase.crashlytics.FirebaseCrashlytics
import errors.ErrorReporter
import logging.Logger

class BannerLifecycleObserver(private val view: BaseAdView) : DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        try {
            view.pause()
        } catch (e: Throwable) {
            reportIfFail(e)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        try {
            view.resume()
        } catch (e: Throwable) {
            reportIfFail(e)
        }
    }

    /** Reports a failure raised while pausing or resuming the ad view. */
    private fun reportIfFail(e: Throwable) {
        // ErrorReporter is used only in debug mode; the logging and Crashlytics steps below run in
        // every build.
        if (AdsSdk.isDebugEnabled) {
            ErrorReporter.report(e, AdsSdk.application, 0)
        }
        val exception = Exception(e)
        val params = BundleBuilder().bundle
        // The JSON of params is appended only when the bundle holds entries.
        val message = "reportIfFail " + if (params.size() > 0) AdsSdk.gson.toJson(params) else ""
        Logger.tag("HakiTracker")
        Logger.e(exception, message)
        Logger.tag("HakiTracker")
        Logger.e(exception)
        FirebaseCrashlytics.getInstance().recordException(exception)
        Logger.e(e)
    }
}
