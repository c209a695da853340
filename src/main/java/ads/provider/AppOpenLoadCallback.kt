/*
 * Turns AdMob app-open load callbacks into one AdLoadResult passed to onCompleted: an AdFailure
 * carrying the error, or an AdLoaded carrying the ad.
 */
package ads.provider

import ads.core.AdLoadResult
import ads.core.AdLoadResult.AdFailure
import ads.core.AdLoadResult.AdLoaded
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(
    private val onCompleted: (AdLoadResult) -> Unit,
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        onCompleted(AdFailure(adError))
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        // The source name is null when the response has no loaded adapter info.
        onCompleted(
            AdLoaded(
                ad,
                ad.getResponseInfo().getLoadedAdapterResponseInfo()?.getAdSourceName(),
            ),
        )
    }
}
