package ads.debug

import ad.Ad
import ad.AdResult
import ad.LoadResult
import android.app.Activity
import android.view.View
import androidx.appcompat.app.b_2
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.controller.placement.Placement
import fullscreen.FullscreenAd
import fullscreen.FullscreenListener
import inline.InlineAd
import inline.InlineConfig
import inline.InlineListener

/**
 * Forwards every ad call to the wrapped ad, so subclasses override only the calls they need to
 * decorate.
 */
abstract class AdDelegate(val placement: Placement, val ad: Ad) : FullscreenAd, InlineAd {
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
     * These casts assume the wrapped ad matches the call used: inline calls need an InlineAd and
     * fullscreen calls need a FullscreenAd. Any other ad throws a ClassCastException.
     */
    override fun load(context: Activity, listener: InlineListener?, config: InlineConfig?) {
        (ad as InlineAd).load(context, listener, config)
    }

    override fun inflate(context: Activity, loadedAd: LoadResult.Loaded, config: InlineConfig?): View? {
        return (ad as InlineAd).inflate(context, loadedAd, config)
    }

    override fun show2(activity: Activity, l: ((LoadResult) -> Unit)?) {
        (ad as FullscreenAd).show2(activity, l)
    }

    /**
     * The delegated call passes activity, host, listener and completion handler on to the wrapped
     * ad.
     */
    override fun showWithLifecycle(
        activity: Activity,
        host: b_2?,
        listener: FullscreenListener?,
        timeout: Long?,
        onLifecycleCompleted: (AdResult) -> Unit
    ) {
        (ad as FullscreenAd).showWithLifecycle(activity, host, listener, onLifecycleCompleted = onLifecycleCompleted)
    }

    override fun getView(context: Activity, listener: InlineListener?, config: InlineConfig?): View {
        return (ad as InlineAd).getView(context, listener, config)
    }
}
