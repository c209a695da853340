/*
 * Ad that never serves real content, acting as both a fullscreen loader and an inline provider.
 * Fullscreen load and show always fail with the reason EmptyFullscreen. Inline requests get a
 * HiddenInlineView instead. The nested subclasses differ only by class, so callers can tell from
 * the type why an empty ad was used.
 */
package ads.fullscreen

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network
import ads.core.AdLifecycleEvent
import ads.core.AdLoadResult
import ads.impression.InlineAdListener
import ads.impression.InlineAdProvider
import ads.impression.InlineViewVisitor
import ads.impression.InlineAdView.HiddenInlineView

open class DummyAd : FullscreenAdLoader, InlineAdProvider {
    override fun unitId(): String = "empty"

    /**
     * Reports the failure at once; with a null callback nothing happens.
     */
    final override fun load(activity: Activity, onResult: ((AdLoadResult) -> Unit)?) {
        onResult?.invoke(AdLoadResult.AdFailure("EmptyFullscreen"))
    }

    final override fun show(
        activity: Activity,
        hostActivity: AlertDialog?,
        config: AdEventListener?,
        timeoutMillis: Long?,
        onLifecycleCompleted: (AdLifecycleEvent) -> Unit,
    ) {
        onLifecycleCompleted(AdLifecycleEvent.AdFailed("EmptyFullscreen"))
    }

    final override fun network() = Network.ADMOB
    override fun type() = AdType.UNDEFINED
    /**
     * Inline load does nothing and never calls the listener.
     */
    final override fun load(context: Activity, visitor: InlineViewVisitor?, listener: InlineAdListener?) {

    }

    final override fun inflate(
        context: Activity,
        loadedAd: AdLoadResult.AdLoaded,
        listener: InlineAdListener?,
    ): View {
        return HiddenInlineView(context)
    }

    fun getView(context: Activity) = getView(context, null, null)
    fun getView(context: Activity, listener: InlineAdListener?) = getView(context, null, listener)
    /**
     * The hidden view is reported to the listener as created and then shown, so callers treat it
     * as a completed display.
     */
    final override fun getView(context: Activity, visitor: InlineViewVisitor?, listener: InlineAdListener?): View {
        return HiddenInlineView(context).also { view ->
            listener?.onCreated(view)
            listener?.onLifecycleCompleted(AdLifecycleEvent.AdShown(view))
        }
    }

    class EmptyInterstitialAd : DummyAd()
    class EmptyBannerAd : DummyAd()
    class EmptyNativeAd : DummyAd()

    /** Ads are switched off for this run (on a test lab device, or by the policy guard). */
    class DevDisabled : DummyAd()

    /** haki_ads_activate switches off this version or this format. */
    class ActivateDisabled : DummyAd()

    /** The placement is disabled, by its default or by remote config. */
    class PlacementDisabled : DummyAd()
}
