/*
 * Base for full-screen loaders backed by the AppLovin MAX SDK. It fixes the network to APPLOVIN
 * for every subclass. It also supplies an adapter that forwards MAX show-time callbacks to the
 * app's AdEventListener. Subclasses load with their own MAX listener. When presenting, they swap
 * in RewardedAdListenerAdapter so that display, click, dismissal, failure and reward events reach
 * the caller.
 */
package ads.applovin

import ads.fullscreen.FullscreenBase
import ads.core.AdLoadResult
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import dev.norletor.haki.ads.base.Network

abstract class AppLovinAdLoader<T> constructor(unitId: String) : FullscreenBase<T>(unitId) {

    /**
     * Final, so no subclass can report a different network.
     */
    final override fun network(): Network {
        return Network.APPLOVIN
    }

    /**
     * Implements the rewarded listener type, so one adapter can be set on app open, interstitial
     * and rewarded MAX ads alike; a null listener makes every callback a no-op.
     */
    class RewardedAdListenerAdapter constructor(
        val listener: ads.fullscreen.AdEventListener?
    ) :
        MaxRewardedAdListener {

        override fun onAdLoaded(ad: MaxAd) {
            listener?.onAdLoaded(
                AdLoadResult.AdLoaded(
                    ad = ad
                )
            )
        }

        /**
         * A single display callback produces two events, the impression first and then shown.
         */
        override fun onAdDisplayed(ad: MaxAd) {
            listener?.onAdImpression()
            listener?.onShown()
        }

        override fun onAdHidden(ad: MaxAd) {
            listener?.onDismissed()
        }

        override fun onAdClicked(ad: MaxAd) {
            listener?.onAdClicked()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            listener?.onAdLoadFailed(error!!)
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            listener?.onShowFailed(error!!)
        }

        /**
         * Only the reward reaches the listener; MAX reports no video start or completion.
         */
        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            listener?.onRewarded(reward)
        }

    }

}
