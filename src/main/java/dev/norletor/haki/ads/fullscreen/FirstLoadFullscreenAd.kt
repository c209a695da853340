/*
 * Shows a fullscreen ad through AdDelegate and fills in a load timeout whenever the caller passes
 * none.
 */
package dev.norletor.haki.ads.fullscreen

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ads.core.AdInstance
import ads.core.AdLifecycleEvent
import ads.debug.AdDelegate
import ads.fullscreen.AdEventListener
import dev.norletor.haki.controller.placement.Placement

/**
 * Bounds the load of each show by the placement's timeout (remote config), unless the caller gives
 * its own.
 */
class FirstLoadFullscreenAd(placement: Placement, ad: AdInstance) : AdDelegate(placement, ad) {
    override fun show(
        activity: Activity,
        host: AlertDialog?,
        listener: AdEventListener?,
        timeout: Long?,
        onLifecycleCompleted: (AdLifecycleEvent) -> Unit
    ) {
        // A timeout given by the caller wins. Null falls back to the placement's timeout, read at
        // the moment of this show, so a remote change affects the next show.
        super.show(activity, host, listener, timeout ?: placement.timeout.get(), onLifecycleCompleted)
    }
}
