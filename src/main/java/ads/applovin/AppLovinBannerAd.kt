/*
 * Loads AppLovin MAX adaptive banners for inline placement. fetchInto creates a MaxAdView at full
 * parent width and adaptive banner height. It marks the view adaptive with the width from the
 * activity's adaptiveBannerSize, attaches a BannerAdListener and a revenue handler, then starts
 * loading. BannerAdListener reports the loaded view to the visitor, and createView later returns
 * that same MaxAdView as the View to insert.
 */
package ads.applovin

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.util3.adaptiveBannerSize
import ads.fullscreen.DefaultPaidEventHandler
import ads.impression.DefaultCompositeInlineVisitor
import ads.impression.InlineAdAdapter
import ads.impression.InlineAdListener
import ads.core.AdLoadResult
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network

open class AppLovinBannerAd constructor(unitId: String) : AppLovinViewAdLoader(unitId), InlineAdAdapter {

    override fun type(): AdType {
        return AdType.BANNER
    }

    final override fun network(): Network {
        return dev.norletor.haki.ads.base.Network.APPLOVIN
    }

    final override fun fetchInto(context: Activity, visitor: DefaultCompositeInlineVisitor?, listener: InlineAdListener?) {
        val adView = MaxAdView(unitId, context)
        // The adaptive height is given in dp and converted to pixels, because LayoutParams take
        // pixels.
        val heightPx = AppLovinSdkUtils.dpToPx(context, MaxAdFormat.BANNER.getAdaptiveSize(context).height)
        adView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
        adView.setExtraParameter("adaptive_banner", "true")
        val adaptiveBannerSize = context.adaptiveBannerSize
        val adaptiveWidth = adaptiveBannerSize.width
        adView.setLocalExtraParameter("adaptive_banner_width", adaptiveWidth)
        adView.adFormat.getAdaptiveSize(adaptiveWidth, context).height

        // The listener receives the view itself so the load result can carry it as the ad that
        // createView casts back to View.
        adView.setListener(BannerAdListener(this, visitor, adView))
        adView.setRevenueListener(
            DefaultPaidEventHandler()
        )
        adView.loadAd()
    }

    final override fun createView(
        context: Activity,
        loadedAd: AdLoadResult.AdLoaded,
        listener: InlineAdListener?
    ): View {
        return loadedAd.ad as View
    }
}
