/*
 * Wraps an AdInstance with its Placement and passes every call of the fullscreen and inline ad
 * interfaces on to that wrapped ad, so subclasses override only the calls they want to change.
 * Network, type and unit id come straight from the ad. Load, inflate, show and getView first cast
 * the ad to the interface that the call belongs to.
 */
package ads.debug

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import ads.core.AdInstance
import ads.core.AdLifecycleEvent
import ads.core.AdLoadResult
import ads.fullscreen.AdEventListener
import ads.fullscreen.FullscreenAdLoader
import ads.impression.InlineAdListener
import ads.impression.InlineAdProvider
import ads.impression.InlineViewVisitor
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.controller.placement.Placement

/**
 * The class is abstract, so it is used only through subclasses. Placement and ad stay public
 * because subclass helpers read them, for example FullscreenCallback through its owner.
 */
abstract class AdDelegate(val placement: Placement, val ad: AdInstance) : FullscreenAdLoader, InlineAdProvider {
    override fun network(): Network {
        return ad.network()
    }

    override fun type(): AdType {
        return ad.type()
    }

    override fun unitId(): String {
        return ad.unitId()
    }

    /**
     * These casts assume the wrapped ad matches the call used: inline calls need an
     * InlineAdProvider and fullscreen calls need a FullscreenAdLoader. Any other ad throws a
     * ClassCastException.
     */
    override fun load(context: Activity, listener: InlineViewVisitor?, config: InlineAdListener?) {
        (ad as InlineAdProvider).load(context, listener, config)
    }

    /**
     * Inflate takes a result that is already AdLoaded, so an inline ad has to finish loading
     * before its view can be built this way.
     */
    override fun inflate(context: Activity, loadedAd: AdLoadResult.AdLoaded, config: InlineAdListener?): View {
        return (ad as InlineAdProvider).inflate(context, loadedAd, config)
    }

    /**
     * The optional result callback is handed to the wrapped loader as it is, with no extra
     * handling added here.
     */
    override fun load(activity: Activity, l: ((AdLoadResult) -> Unit)?) {
        (ad as FullscreenAdLoader).load(activity, l)
    }

    /**
     * The delegated call passes every argument on to the wrapped ad.
     */
    override fun show(
        activity: Activity,
        host: AlertDialog?,
        listener: AdEventListener?,
        timeout: Long?,
        onLifecycleCompleted: (AdLifecycleEvent) -> Unit
    ) {
        (ad as FullscreenAdLoader).show(activity, host, listener, timeout, onLifecycleCompleted)
    }

    /**
     * getView is the call that DebugAdWrapper overrides to add debug behaviour to the view it
     * returns.
     */
    override fun getView(context: Activity, listener: InlineViewVisitor?, config: InlineAdListener?): View {
        return (ad as InlineAdProvider).getView(context, listener, config)
    }
}
