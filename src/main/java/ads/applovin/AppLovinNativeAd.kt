/*
 * Loads AppLovin MAX native ads and renders them into a layout. fetchInto starts a
 * MaxNativeAdLoader whose NativeAdListener reports the loaded MaxAd to the visitor. createView
 * then binds that MaxAd into a MaxNativeAdView, built from a layout whose headline, body, icon,
 * media, options and button views have fixed ids. The view also registers a detach callback that
 * passes the ad to a new loader's destroy.
 */
package ads.applovin

import android.app.Activity
import android.view.View
import ads.fullscreen.DefaultPaidEventHandler
import ads.impression.DefaultCompositeInlineVisitor
import ads.impression.InlineAdAlternate
import ads.impression.InlineAdListener
import ads.core.AdLoadResult
import app.util3.DetachCallbackListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.inline.NativeTemplate
import norletor.lannenix.petjokes.humantodog.R

class AppLovinNativeAd constructor(
    unitId: String,
) : AppLovinViewAdLoader(unitId),
    InlineAdAlternate {

    /**
     * Fallback layout for createView when the listener supplies none; it starts as the BIG1
     * template and can be reassigned before createView runs.
     */
    var layoutId = NativeTemplate.BIG1.layoutId

    override fun type(): AdType {
        return AdType.NATIVE
    }

    override fun fetchInto(context: Activity, visitor: DefaultCompositeInlineVisitor?, listener: InlineAdListener?) {
        val loader = MaxNativeAdLoader(unitId, context)
        loader.setRevenueListener(
            DefaultPaidEventHandler()
        )
        loader.setNativeAdListener(NativeAdListener(this, visitor))
        loader.loadAd()
    }

    override fun createView(
        context: Activity,
        loadedAd: AdLoadResult.AdLoaded,
        listener: InlineAdListener?
    ): View {
        // A listener-provided layout wins; with no listener, or when listener.layout() returns
        // null, the layoutId field is used.
        val layout = listener?.layout()
        val layoutId = when {
            listener != null && layout != null -> {
                layout.id
            }
            else -> this.layoutId
        }

        // Maps each MAX native asset to a view id looked up in the chosen layout.
        val nativeAdViewBinder = MaxNativeAdViewBinder.Builder(layoutId)
            .setTitleTextViewId(R.id.haki_ad_native_headline)
            .setBodyTextViewId(R.id.haki_ad_native_body)
            .setIconImageViewId(R.id.haki_ad_native_icon)
            .setMediaContentViewGroupId(R.id.haki_ad_native_media)
            .setOptionsContentViewGroupId(R.id.haki_ad_native_options_view)
            .setCallToActionButtonId(R.id.haki_ad_native_button)
            .build()
        val maxNativeAdView = MaxNativeAdView(nativeAdViewBinder, context).apply {
            addOnAttachStateChangeListener(
                DetachCallbackListener {
                    val nativeAdLoader = MaxNativeAdLoader(unitId, context)
                    nativeAdLoader.destroy(loadedAd.ad as MaxAd)
                }
            )
        }
        // loadedAd.ad must be the MaxAd that NativeAdListener reported, since it is cast here and
        // in the detach callback.
        maxNativeAdView.renderCustomNativeAdView((loadedAd.ad as MaxAd).nativeAd)

        return maxNativeAdView
    }

}
