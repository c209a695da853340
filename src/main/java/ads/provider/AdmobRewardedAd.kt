/*
 * Loads and shows AdMob rewarded ads for the full-screen provider base. requestAd loads an ad and
 * reports success or failure as an AdLoadResult through onCompleted. presentAd wires callbacks and
 * shows the ad, forwarding the earned reward to the AdEventListener.
 */
package ads.provider

import android.app.Activity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import dev.norletor.haki.ads.base.AdType

import ads.core.AdLoadResult
import ads.fullscreen.AdEventListener
import ads.fullscreen.RewardedAdType
import ads.fullscreen.DefaultPaidEventHandler

open class AdmobRewardedAd(unitId: String) : FullScreenAdProviderBase<RewardedAd>(unitId),
    RewardedAdType {


    final override fun type(): AdType {
        return AdType.REWARDED
    }


    override fun requestAd(activity: Activity, onCompleted: (AdLoadResult) -> Unit) {
        RewardedAd.load(
            activity,
            unitId,
            AdRequest.Builder().build(),
            RewardedLoadCallback(onCompleted)
        )
    }

    final override fun presentAd(activity: Activity, ad: RewardedAd, listener: AdEventListener) {
        // Callbacks are attached before show so events during display reach the listener.
        ad.fullScreenContentCallback = FullScreenContentListener(listener)
        ad.onPaidEventListener = DefaultPaidEventHandler()

        // The lambda runs when the user earns the reward and passes the reward item on.
        ad.show(activity) { listener.onRewarded(it) }

    }





    class RewardedLoadCallback(private val onCompleted: (AdLoadResult) -> Unit) :
        RewardedAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            onCompleted(AdLoadResult.AdFailure(adError))
        }

        override fun onAdLoaded(ad: RewardedAd) {
            onCompleted(
                AdLoadResult.AdLoaded(
                    ad,
                    ad.responseInfo.loadedAdapterResponseInfo?.adSourceName
                )
            )
        }
    }

}
