/*
 * Ad delegate that logs a placement tracking event carrying the lifecycle event's simple class
 * name. It does so both when a fullscreen show completes and through the lifecycle listener of
 * inline views.
 */
package wrapper

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import ads.core.AdInstance
import ads.core.AdLifecycleEvent
import ads.debug.AdDelegate
import ads.fullscreen.AdEventListener
import ads.impression.InlineAdCallbackWrapper
import ads.impression.InlineAdListener
import ads.impression.InlineViewVisitor
import dev.norletor.haki.controller.placement.Placement

/**
 * Logs the placement's event with the result each time one of its ads ends its show.
 */
class TrackingAd(placement: Placement, ad: AdInstance) : AdDelegate(placement, ad) {
    override fun show(
        activity: Activity,
        host: AlertDialog?,
        listener: AdEventListener?,
        timeout: Long?,
        onLifecycleCompleted: (AdLifecycleEvent) -> Unit
    ) {
        // Tracks the event before handing it on, so the log entry is written even if the caller's
        // callback throws.
        super.show(activity, host, listener, timeout) { event ->
            track(event)
            onLifecycleCompleted(event)
        }
    }

    override fun getView(context: Activity, listener: InlineViewVisitor?, config: InlineAdListener?): View {
        // The config goes into InlineAdCallbackWrapper, whose lifecycleListener is set to track
        // before the view is built.
        val tracked = InlineAdCallbackWrapper(config).apply { lifecycleListener = ::track }
        return super.getView(context, listener, tracked)
    }

    private fun track(event: AdLifecycleEvent) {
        placement.tracking {
            put("result", event::class.java.simpleName)
        }
    }
}
