/*
 * Loads GAM rewarded interstitials through RewardedInterstitialAd.load with an AdManagerAdRequest,
 * overriding the parent's request step. The nested callback wraps the SDK's load error or loaded
 * ad in an AdLoadResult and calls onCompleted with it as the receiver. This is the same pattern as
 * the interstitial and rewarded GAM classes, differing only in the SDK types used.
 */
package ads.gam

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import dev.norletor.haki.ads.base.Network
import ads.core.AdLoadResult
import ads.provider.AdmobRewardedInterstitialAd

class GamRewardedInterstitialAd(unitId: String) : AdmobRewardedInterstitialAd(unitId) {
    override fun network(): Network = Network.GAM
    override fun requestAd(activity: Activity, onCompleted: AdLoadResult.() -> Unit) {
        val adRequest = AdManagerAdRequest.Builder().build()
        RewardedInterstitialAd.load(activity, unitId, adRequest, RewardedInterstitialLoadCallback(onCompleted))
    }
    
    class RewardedInterstitialLoadCallback(private val onCompleted: AdLoadResult.() -> Unit) : RewardedInterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            AdLoadResult.AdFailure(adError).onCompleted()
        }

        override fun onAdLoaded(ad: RewardedInterstitialAd) {
            // The ad source name may be null when the response reports no loaded adapter.
            val adapterClassName = ad.responseInfo.loadedAdapterResponseInfo?.adSourceName
            AdLoadResult.AdLoaded(ad, adapterClassName).onCompleted()
        }
    }
}
