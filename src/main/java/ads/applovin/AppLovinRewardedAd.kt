/*
 * Adapts AppLovin MAX rewarded ads to the library's loader. requestAd fetches a MaxRewardedAd and
 * reports the outcome once through onCompleted. presentAd later shows that same instance, after
 * replacing its listeners.
 */
package ads.applovin

import android.app.Activity
import ads.core.AdLoadResult
import ads.fullscreen.AdEventListener
import ads.fullscreen.DefaultPaidEventHandler
import ads.fullscreen.RewardedAdType
import ads.fullscreen.RewardedInterstitialAdType
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import dev.norletor.haki.ads.base.AdType

/**
 * Loads and shows MAX rewarded ads; MAX has no rewarded interstitial, so that format is served by
 * this one too. The MaxRewardedAd itself is the loaded ad later passed to presentAd.
 */
class AppLovinRewardedAd constructor(unitId: String) : AppLovinAdLoader<MaxRewardedAd>(unitId),
    RewardedAdType, RewardedInterstitialAdType {

    /**
     * This reports REWARDED even when the object serves the rewarded interstitial format through
     * the second marker.
     */
    override fun type(): AdType {
        return AdType.REWARDED
    }

    override fun requestAd(activity: Activity, onCompleted: (AdLoadResult) -> Unit) {
        // MAX returns the rewarded ad instance for this unit id, and the listener set below is the
        // only route from this load to onCompleted.
        val rewardedAd = MaxRewardedAd.getInstance(unitId, activity)
        rewardedAd.setListener(
            object : MaxRewardedAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    // The MaxRewardedAd is passed on rather than the MaxAd, because presentAd
                    // needs the object that can show. networkName names the mediated source that
                    // filled.
                    onCompleted.invoke(AdLoadResult.AdLoaded(ad = rewardedAd, source = ad.networkName))
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    onCompleted.invoke(AdLoadResult.AdFailure(error))
                }

                // The show-time callbacks stay empty during loading, because presentAd swaps in a
                // listener that forwards them.
                override fun onAdDisplayed(ad: MaxAd) {}

                override fun onAdHidden(ad: MaxAd) {}

                override fun onAdClicked(ad: MaxAd) {}

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}

                override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {}
            }
        )
        // The listener is set before loadAd so that the load's callbacks reach onCompleted.
        rewardedAd.loadAd()
    }

    override fun presentAd(activity: Activity, ad: MaxRewardedAd, adEventListener: AdEventListener) {
        // Replaces the load listener, so show events and the reward reach adEventListener.
        ad.setListener(RewardedAdListenerAdapter(adEventListener))
        ad.setRevenueListener(DefaultPaidEventHandler())
        ad.showAd()
    }
}
