package ads.applovin

import ads.impression.DefaultCompositeInlineVisitor
import ads.load.AdLoadResult
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView

/**
 * Native listener that adds source and network details to the load report.
 */
class NativeAdListener constructor(
    private val loader: AppLovinNativeAd,
    visitor: DefaultCompositeInlineVisitor?
) : AppLovinViewAdLoader.ViewAdListener(visitor) {

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        // super has already sent onLoaded and an impression. This second onLoaded adds networkName
        // and the network.
        super.onNativeAdLoaded(nativeAdView, ad)
        listener?.onLoaded(
            AdLoadResult.AdLoaded(
                ad = ad,
                source = ad.networkName,
                network = loader.network(),
                visitor = listener
            )
        )
    }

}
