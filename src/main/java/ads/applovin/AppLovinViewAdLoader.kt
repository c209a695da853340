/*
 * Base for inline MAX loaders. It fixes the network to APPLOVIN and provides ViewAdListener, one
 * listener usable both as a banner MaxAdViewAdListener and as a MaxNativeAdListener. Clicks and
 * load failures from either path go to an InlineViewVisitor; expand, collapse, display and hide
 * events are dropped. Load success is left open: the native path reports load then impression,
 * while the banner path reports only an impression. BannerAdListener and NativeAdListener override
 * these two load hooks.
 */
package ads.applovin

import ads.fullscreen.InlineBase
import ads.impression.DefaultCompositeInlineVisitor
import ads.impression.InlineViewVisitor
import ads.core.AdLoadResult
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import dev.norletor.haki.ads.base.Network

abstract class AppLovinViewAdLoader constructor(unitId: String) : InlineBase(unitId) {

    override fun network(): Network {
        return Network.APPLOVIN
    }

    /**
     * The visitor is kept under its InlineViewVisitor type; when it is null, every forwarded event
     * is dropped.
     */
    abstract class ViewAdListener constructor(visitor: DefaultCompositeInlineVisitor?) :
        MaxNativeAdListener(),
        MaxAdViewAdListener {
        val listener: InlineViewVisitor? = visitor

        final override fun onAdExpanded(ad: MaxAd) {
        }

        final override fun onAdCollapsed(ad: MaxAd) {
        }

        /**
         * The final methods fix click and failure forwarding, so subclasses can change only load
         * reporting.
         */
        final override fun onAdClicked(ad: MaxAd) {
            listener?.onAdClicked()
        }

        final override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            listener?.onAdLoadFailed(error)
        }

        final override fun onAdDisplayed(ad: MaxAd) {
        }

        final override fun onAdHidden(ad: MaxAd) {
        }

        final override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        }

        /**
         * Subclasses calling super get onAdLoaded with only the ad, followed by an impression.
         */
        override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
            listener?.onAdLoaded(
                AdLoadResult.AdLoaded(
                    ad = ad
                )
            )
            listener?.onAdImpression()
        }

        /**
         * The base reports only an impression on load. Subclasses add the onAdLoaded report.
         */
        override fun onAdLoaded(ad: MaxAd) {
            listener?.onAdImpression()
        }

        final override fun onNativeAdClicked(ad: MaxAd) {
            listener?.onAdClicked()
        }

        final override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            listener?.onAdLoadFailed(error)
        }

    }

}
