/*
 * Turns AdMob interstitial load callbacks into an AdLoadResult for onCompleted: AdFailure wraps
 * the LoadAdError, and AdLoaded wraps the ad with its mediation source name.
 */
package ads.provider

import ads.core.AdLoadResult
import ads.core.AdLoadResult.AdFailure
import ads.core.AdLoadResult.AdLoaded
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(
    private val onCompleted: (AdLoadResult) -> Unit,
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        onCompleted(AdFailure(adError))
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        // The source name stays null when no adapter response info is loaded.
        onCompleted(
            AdLoaded(
                ad,
                ad.getResponseInfo().getLoadedAdapterResponseInfo()?.getAdSourceName(),
            ),
        )
    }
}
