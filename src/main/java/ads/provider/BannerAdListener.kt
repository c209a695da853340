/*
 * A banner AdListener that, on success, reports the banner view itself to the visitor as a loaded
 * AdMob ad. Clicks, failures and impressions come from the base callback.
 */
package ads.provider

import com.google.android.gms.ads.BaseAdView
import ads.core.AdLoadResult.AdLoaded
import ads.impression.DefaultCompositeInlineVisitor

class BannerAdListener(
    private val owner: AdmobBannerAd,
    private val visitor: DefaultCompositeInlineVisitor?,
    private val view: BaseAdView,
) : BannerAdProviderBase.NativeAdCallbackBase(visitor) {

    override fun onAdLoaded() {
        visitor?.onAdLoaded(
            AdLoaded(
                ad = view,
                source = view.getResponseInfo()?.getLoadedAdapterResponseInfo()?.getAdSourceName(),
                network = owner.network(),
                visitor = listener,
            ),
        )
    }
}
