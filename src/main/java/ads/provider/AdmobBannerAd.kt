/*
 * Loads AdMob banners into inline slots. fetchInto builds a view, picks its size from the slot's
 * layout or the adaptive size, attaches BannerAdListener and starts the load. On success the
 * listener reports the view itself as the ad, and createView returns that same view tied to the
 * activity lifecycle. Subclasses change the view, request or type through the open hooks.
 */
package ads.provider

import android.app.Activity
import android.view.View
import androidx.activity.ComponentActivity
import app.util3.adaptiveBannerSize
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import dev.norletor.haki.ads.base.AdType
import norletor.lannenix.petjokes.humantodog.R
import ads.core.AdLoadResult.AdLoaded
import ads.fullscreen.DefaultPaidEventHandler
import ads.impression.InlineAdAdapter
import ads.impression.InlineAdListener
import ads.impression.DefaultCompositeInlineVisitor

open class AdmobBannerAd(unitId: String) :
    BannerAdProviderBase(unitId), InlineAdAdapter {

    final override fun createView(
        context: Activity,
        loadedAd: AdLoaded,
        listener: InlineAdListener?,
    ): View {
        // The loaded ad must be a View, because the cast throws otherwise; BannerAdListener
        // supplies the BaseAdView itself.
        val ad = loadedAd.ad as View
        // Only a BaseAdView inside a ComponentActivity gets an observer, which pauses and resumes
        // it with the activity.
        if (ad is BaseAdView && context is ComponentActivity) {
            (context as ComponentActivity).lifecycle
                .addObserver(BannerLifecycleObserver(ad))
        }
        return ad
    }

    final override fun fetchInto(
        context: Activity,
        visitor: DefaultCompositeInlineVisitor?,
        listener: InlineAdListener?,
    ) {
        val view = createAdView(context)
        // type() is open, so a collapsible subclass with a listener always takes the adaptive
        // size.
        val isCollapsible = listener != null && type() === AdType.BANNER_COLLAPSIBLE

        if (listener == null || isCollapsible) {
            view.adSize = context.adaptiveBannerSize
        } else {
            val layout = listener.layout()
            // Layouts map to fixed sizes: haki_native_md1_layout gives LARGE_BANNER, an unknown
            // layout gives BANNER, and a null layout gives the adaptive size.
            view.adSize = if (layout != null) {
                when (layout.id) {
                    R.layout.haki_native_sm1_layout -> AdSize.BANNER
                    R.layout.haki_native_md1_layout -> AdSize.LARGE_BANNER
                    R.layout.haki_native_big2_layout, R.layout.haki_native_big1_layout ->
                        AdSize.MEDIUM_RECTANGLE
                    else -> AdSize.BANNER
                }
            } else {
                context.adaptiveBannerSize
            }
        }

        view.adUnitId = unitId
        view.adListener = BannerAdListener(this, visitor, view)
        view.onPaidEventListener = DefaultPaidEventHandler()

        val adRequest: AdRequest = buildRequest(listener)
        view.loadAd(adRequest)
    }

    open fun createAdView(context: Activity): BaseAdView = AdView(context)

    open fun buildRequest(listener: InlineAdListener?): AdRequest =
        AdRequest.Builder().build()

    override fun type(): AdType = AdType.BANNER
}
