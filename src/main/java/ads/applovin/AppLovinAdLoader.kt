package ads.applovin

import ads.fullscreen.FullscreenBase
import ads.load.AdLoadResult
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import dev.norletor.haki.ads.base.Network

/**
 * Base for MAX fullscreen formats, with the network fixed to AppLovin.
 */
abstract class AppLovinAdLoader<T> constructor(unitId: String) : FullscreenBase<T>(unitId) {

    final override fun network(): Network {
        return Network.APPLOVIN
    }

    /**
     * Maps MAX callbacks to AdEventListener. Interstitial and app-open shows use it too.
     */
    class RewardedAdListenerAdapter constructor(
        val listener: ads.display.AdEventListener?
    ) :
        MaxRewardedAdListener {

        override fun onAdLoaded(ad: MaxAd?) {
            listener?.onLoaded(
                AdLoadResult.AdLoaded(
                    ad = ad
                )
            )
        }

        override fun onAdDisplayed(ad: MaxAd?) {
            // A display counts as both an impression and a show, with the impression reported
            // first.
            listener?.onImpression()
            listener?.onShown()
        }

        override fun onAdHidden(ad: MaxAd?) {
            listener?.onDismissed()
        }

        override fun onAdClicked(ad: MaxAd?) {
            listener?.onClicked()
        }

        override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
            // Assumes MAX passes an error here. A null error throws NullPointerException.
            listener?.onLoadFailed(error!!)
        }

        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
            listener?.onShowFailed(error!!)
        }

        /**
         * Video start and completion are ignored. Only onUserRewarded reaches the listener.
         */
        override fun onRewardedVideoStarted(ad: MaxAd?) {

        }

        override fun onRewardedVideoCompleted(ad: MaxAd?) {

        }

        override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
            listener?.onRewarded(reward)
        }

    }

}
