/*
 * Banner listener that, after the base impression report, reports the loaded MaxAdView with the
 * network name, the loader's APPLOVIN network and the visitor itself, which lets createView return
 * that view.
 */
package ads.applovin

import ads.impression.DefaultCompositeInlineVisitor
import ads.core.AdLoadResult
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView

class BannerAdListener constructor(
    private val bannerLoader: AppLovinBannerAd,
    visitor: DefaultCompositeInlineVisitor?,
    private val adView: MaxAdView,
) : AppLovinViewAdLoader.ViewAdListener(visitor) {

    override fun onAdLoaded(ad: MaxAd) {
        // super fires onAdImpression first, so the visitor sees the impression before onAdLoaded.
        super.onAdLoaded(ad)
        listener?.onAdLoaded(
            AdLoadResult.AdLoaded(
                ad = adView,
                source = ad.networkName,
                network = bannerLoader.network(),
                visitor = listener
            )
        )
    }

}
