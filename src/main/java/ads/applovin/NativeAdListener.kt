/*
 * Native listener that replaces the base load report instead of extending it: it never calls
 * super, so the visitor receives onAdLoaded with the MaxAd exactly once per callback.
 */
package ads.applovin

import ads.impression.DefaultCompositeInlineVisitor
import ads.core.AdLoadResult
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView

class NativeAdListener constructor(
    private val loader: AppLovinNativeAd,
    visitor: DefaultCompositeInlineVisitor?
) : AppLovinViewAdLoader.ViewAdListener(visitor) {

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        // One load report, with networkName and the network, then the impression.
        listener?.onAdLoaded(
            AdLoadResult.AdLoaded(
                ad = ad,
                source = ad.networkName,
                network = loader.network(),
                visitor = listener
            )
        )
        listener?.onAdImpression()
    }

}
