/*
 * Loads GAM rewarded ads through RewardedAd.load, passing an AdManagerAdRequest instead of a plain
 * AdRequest. RewardedLoadCallback maps the SDK's failure or success to an AdLoadResult and hands
 * it to onCompleted as the receiver, so that code reads the outcome as `this`.
 */
package ads.gam

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import dev.norletor.haki.ads.base.Network
import ads.core.AdLoadResult
import ads.provider.AdmobRewardedAd

class GamRewardedAd(unitId: String) : AdmobRewardedAd(unitId) {
    override fun network(): Network = Network.GAM
    override fun requestAd(activity: Activity, onCompleted: AdLoadResult.() -> Unit) {
        val adRequest = AdManagerAdRequest.Builder().build()
        RewardedAd.load(activity, unitId, adRequest, RewardedLoadCallback(onCompleted))
    }
    
    class RewardedLoadCallback(private val onCompleted: AdLoadResult.() -> Unit) : RewardedAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            AdLoadResult.AdFailure(adError).onCompleted()
        }

        override fun onAdLoaded(ad: RewardedAd) {
            // A null adSourceName, when the response has no loaded adapter, is passed on
            // unchanged.
            val adapterClassName = ad.responseInfo.loadedAdapterResponseInfo?.adSourceName
            AdLoadResult.AdLoaded(ad, adapterClassName).onCompleted()
        }
    }
}
