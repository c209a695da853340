/*
 * Loads GAM interstitials through AdManagerInterstitialAd with an AdManagerAdRequest, in place of
 * the parent's request step. The nested callback turns each SDK outcome into an AdLoadResult,
 * failure or loaded, and runs the caller's onCompleted with that result as its receiver, so the
 * caller reads the result as `this`.
 */
package ads.gam

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import dev.norletor.haki.ads.base.Network
import ads.core.AdLoadResult
import ads.provider.AdmobInterstitialAd

class GamInterstitialAd(unitId: String) : AdmobInterstitialAd(unitId) {
    override fun network(): Network = Network.GAM
    override fun requestAd(activity: Activity, onCompleted: AdLoadResult.() -> Unit) {
        val adRequest = AdManagerAdRequest.Builder().build()
        AdManagerInterstitialAd.load(activity, unitId, adRequest, InterstitialLoadCallback(onCompleted))
    }
    
    class InterstitialLoadCallback(private val onCompleted: AdLoadResult.() -> Unit) : AdManagerInterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            AdLoadResult.AdFailure(adError).onCompleted()
        }

        override fun onAdLoaded(ad: AdManagerInterstitialAd) {
            // adSourceName is null when the response holds no loaded-adapter info, and it is
            // passed on as is.
            val adapterClassName = ad.responseInfo.loadedAdapterResponseInfo?.adSourceName
            AdLoadResult.AdLoaded(ad, adapterClassName).onCompleted()
        }
    }
}
