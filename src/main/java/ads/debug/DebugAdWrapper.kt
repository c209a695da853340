/*
 * Adds debug feedback around a delegated ad: toasts, overlay messages and labels that appear only
 * while AdsSdk.isDebugEnabled is true. For fullscreen ads, show adds a FullscreenCallback to the
 * listener it passes on. That callback records the loaded source in onAdLoaded and hands it to
 * DebugOverlay in onShown, and runDebugChecks runs once the lifecycle callback returns. For inline
 * ads, getView makes the view open DebugOverlay info when clicked and runs runDebugChecks with
 * that view, so labels can be attached to InlineAdView containers. Each debug path catches
 * Throwable and passes it to report, which logs it and records it in Crashlytics.
 */
package ads.debug

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.BaseBundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import ads.core.AdInstance
import ads.core.AdLifecycleEvent
import ads.core.AdLoadResult
import ads.fullscreen.AdEventListener
import ads.fullscreen.DummyAd
import ads.impression.InlineAdListener
import ads.impression.InlineAdProvider
import ads.impression.InlineAdView
import ads.impression.InlineViewVisitor
import app.ads.SkipAd
import app.ads.settings.DebugOverlay
import app.tasks.BundleUtil
import app.util3.showToast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dev.norletor.haki.controller.placement.Placement
import haki.tracker.AdsSdk
import logging.Logger
import tracking.BundleBuilder

class DebugAdWrapper(
    placement: Placement,
    ad: AdInstance
) : AdDelegate(placement, ad) {

    override fun show(
        activity: Activity,
        host: AlertDialog?,
        listener: AdEventListener?,
        timeout: Long?,
        onLifecycleCompleted: (AdLifecycleEvent) -> Unit
    ) {
        // The listener passed on is built by BundleUtil.combineListeners from the caller's
        // listener and a FullscreenCallback. In the lifecycle block, the caller's callback runs
        // before the debug checks.
        super.show(
            activity,
            host,
            BundleUtil.combineListeners(
                listener,
                arrayOf(FullscreenCallback(activity, this@DebugAdWrapper)),
            ),
            timeout
        ) { res ->
            onLifecycleCompleted(res)
            // View is null here, so the checks can only show toasts, never labels.
            runDebugChecks(view = null, activity)
        }
    }

    class FullscreenCallback(
        val context: Context,
        val owner: DebugAdWrapper
    ) : AdEventListener {
        /**
         * Holds the source of the last AdLoaded result, written only while debug is on. If it
         * stays null, onShown falls back to the ad's network name.
         */
        var loadedAd: String? = null

        /**
         * Each callback reads the debug flag again when it is called, so turning debug off between
         * load and show silences the later callbacks.
         */
        override fun onAdLoadFailed(error: Any) {
            try {
                if (AdsSdk.isDebugEnabled) {
                    context.showToast("Load Failed! $error")
                } else {
                    Logger.info("Debug mode is disabled")
                }
            } catch (e: Throwable) {
                e.report("runDebug")
            }
        }

        override fun onShowFailed(error: Any) {
            try {
                if (AdsSdk.isDebugEnabled) {
                    context.showToast("Show Failed! $error")
                } else {
                    Logger.info("Debug mode is disabled")
                }
            } catch (e: Throwable) {
                e.report("runDebug")
            }
        }

        override fun onAdLoaded(result: AdLoadResult) {
            try {
                if (AdsSdk.isDebugEnabled) {
                    // Results other than AdLoaded are ignored, so loadedAd keeps any source
                    // recorded earlier.
                    if (result is AdLoadResult.AdLoaded) {
                        loadedAd = result.source
                    }
                } else {
                    Logger.info("Debug mode is disabled")
                }
            } catch (e: Throwable) {
                e.report("runDebug")
            }
        }

        override fun onShown() {
            try {
                if (AdsSdk.isDebugEnabled) {
                    // For example, if no AdLoaded result was seen, loadedAd is null and the
                    // message uses owner.ad.network().toString().
                    DebugOverlay.debugMessage(
                        owner.placement,
                        owner.ad,
                        loadedAd ?: owner.ad.network().toString()
                    )
                } else {
                    Logger.info("Debug mode is disabled")
                }
            } catch (e: Throwable) {
                e.report("runDebug")
            }
        }
    }

    /**
     * Used for both inline + full-screen adwrapper
     */
    fun runDebugChecks(
        view: View?,
        activity: Activity
    ) {
        try {
            if (!AdsSdk.isDebugEnabled) {
                Logger.info("Debug mode is disabled")
                return
            }
            // The type checks below are separate ifs, not else branches, so an ad that matches
            // several types gets every matching toast and label. The label here joins adType, id
            // and enable with " - ".
            if (ad is DummyAd) {
                // This inner try keeps a label failure from skipping the type checks below. Such a
                // failure is reported under its own source name.
                try {
                    view?.let {
                        showDebugLabel(
                            activity,
                            "${placement.adType} - ${placement.id} - ${placement.enable}",
                            it
                        )
                    }
                } catch (e: Throwable) {
                    e.report("reportIfFail")
                }
            }

            if (ad is DummyAd.DevDisabled) {
                activity.showToast(
                    "Dev đã tắt Ad!"
                )
                view?.let {
                    showDebugLabel(
                        activity,
                        "${placement.adType} - ${placement.id} - Dev turn off!",
                        it
                    )
                }
            }

            if (ad is DummyAd.ActivateDisabled) {
                activity.showToast(
                    "haki_ads_activate đang tắt phiên bản này"
                )
                view?.let {
                    showDebugLabel(
                        activity,
                        "${placement.adType} - ${placement.id} - Haki_ads_activate turn off!",
                        it
                    )
                }
            }

            if (ad is DummyAd.PlacementDisabled) {
                activity.showToast(
                    "Placement disabled!"
                )
                view?.let {
                    showDebugLabel(
                        activity,
                        "${placement.adType} - ${placement.id} - placement turn off!",
                        it
                    )
                }
            }

            // Skip ads only produce a toast and never get a label, even when a view is given.
            if (ad is SkipAd.TimebaseSkip) {
                activity.showToast(
                    "Timebase blocked!"
                )
            }
            if (ad is SkipAd.CounterSkip) {
                activity.showToast(
                    "Instant Step blocked!"
                )
            }
        } catch (e: Throwable) {
            e.report("runDebug")
        }
    }

    /**
     * Only InlineAdView containers get the label. Any other view is left untouched, and no error
     * is raised.
     */
    fun showDebugLabel(context: Context, message: String, view: View) {
        (view as? InlineAdView)?.let { container ->
            // Create a TextView and set its properties
            val label = TextView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // setPadding takes raw pixels, so the padding is 8 px on every side, not 8 dp.
                setPadding(8, 8, 8, 8)
                setBackgroundColor(Color.BLACK)
                setTextColor(Color.WHITE)
                text = message
                // Tapping the label hands the context and this wrapper to DebugLabelClickListener.
                setOnClickListener(DebugLabelClickListener(context, this@DebugAdWrapper))
            }
            container.addOverlay(label) // add label to inline ad
        }
    }


    /**
     * The wrapped ad's view is always returned. Failures while setting up debug behaviour are
     * reported but do not stop the view from being returned.
     */
    override fun getView(context: Activity, listener: InlineViewVisitor?, config: InlineAdListener?): View {
        return super.getView(context, listener, config).apply {
            try {
                if (!AdsSdk.isDebugEnabled) {
                    Logger.info("Debug mode is disabled")
                    // return@apply leaves only the apply block, so the view is still returned,
                    // just without the debug click handler.
                    return@apply
                }
                // This replaces any click listener that the wrapped ad had already set on the
                // view.
                setOnClickListener {
                    // The cast runs only on click, and by then super.getView has already required
                    // the ad to be an InlineAdProvider.
                    val inlineAd = (ad as InlineAdProvider)
                    DebugOverlay.showInlineAdInfo(context, placement, inlineAd, this)
                }
                runDebugChecks(this, context)
            } catch (e: Throwable) {
                e.report("runDebug")
            }
        }
    }

}

// Shows the error while debugging, then logs and records it under the given source name
private fun Throwable.report(source: String) {
    if (AdsSdk.isDebugEnabled) {
        Toast.makeText(AdsSdk.application, message, Toast.LENGTH_SHORT).show()
    }
    // The new Exception takes this throwable as its cause, so the recorded error keeps the
    // original stack.
    val error = Exception(this)
    val bundle: BaseBundle = BundleBuilder().bundle
    // Bundle JSON is added only when the bundle has entries. With an empty bundle the text is the
    // source plus a trailing space, for example "runDebug ".
    val text = "$source ${if (bundle.size() > 0) AdsSdk.gson.toJson(bundle) else ""}"
    Logger.tag("HakiTracker")
    Logger.info(text)
    // The same text goes to the Crashlytics log, so it is kept alongside the exception recorded
    // below.
    FirebaseCrashlytics.getInstance().log(text)
    Logger.tag("HakiTracker")
    Logger.e(error)
    FirebaseCrashlytics.getInstance().recordException(error)
}
