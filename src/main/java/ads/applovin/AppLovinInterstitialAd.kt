/*
 * Loads and shows AppLovin MAX interstitials in two phases. requestAd creates a MaxInterstitialAd
 * whose temporary listener turns only load success or failure into an AdLoadResult for
 * onCompleted, then calls loadAd. A success carries the interstitial object and the network name
 * from MAX. presentAd swaps in RewardedAdListenerAdapter plus a revenue handler and then calls
 * showAd, so display, click, dismiss and show-failure events reach the AdEventListener instead.
 */
package ads.applovin

import android.app.Activity
import ads.fullscreen.AdEventListener
import ads.fullscreen.InterstitialAdapter
import ads.fullscreen.DefaultPaidEventHandler
import ads.core.AdLoadResult
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import dev.norletor.haki.ads.base.AdType

class AppLovinInterstitialAd constructor(unitId: String) : AppLovinAdLoader<MaxInterstitialAd>(unitId), InterstitialAdapter {

    override fun type(): AdType {
        return AdType.INTERSTITIAL
    }

    /**
     * Each call builds a fresh MaxInterstitialAd, so repeated requests produce separate ad
     * objects, each reported through its own onCompleted.
     */
    override fun requestAd(activity: Activity, onCompleted: (AdLoadResult) -> Unit) {
        val interstitial = MaxInterstitialAd(unitId, activity)
        interstitial.setListener(
            object : MaxAdListener {
                override fun onAdClicked(ad: MaxAd) {}

                override fun onAdLoadFailed(errorMsg: String, error: MaxError) {
                    onCompleted.invoke(AdLoadResult.AdFailure(error))
                }

                override fun onAdDisplayed(ad: MaxAd) {}

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}

                // The interstitial object is wrapped, not this MaxAd, since presentAd later
                // receives it typed as MaxInterstitialAd to call showAd.
                override fun onAdLoaded(ad: MaxAd) {
                    onCompleted.invoke(
                        AdLoadResult.AdLoaded(
                            ad = interstitial,
                            source = ad.networkName
                        )
                    )
                }

                override fun onAdHidden(ad: MaxAd) {}
            }
        )
        interstitial.loadAd()
    }

    override fun presentAd(
        activity: Activity,
        ad: MaxInterstitialAd,
        defaultListener: AdEventListener
    ) {
        val interstitial = ad

        val adListener: MaxRewardedAdListener = AppLovinAdLoader.RewardedAdListenerAdapter(defaultListener)
        // Setting the adapter replaces the load listener from requestAd, so onCompleted gets
        // nothing from this showing.
        interstitial.setListener(adListener)
        interstitial.setRevenueListener(
            DefaultPaidEventHandler()
        )
        val max = interstitial
        max.showAd()
    }
}
