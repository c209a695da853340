/*
 * Loads and shows AdMob interstitials. requestAd starts an asynchronous load that
 * InterstitialLoadCallback reports as an AdLoadResult. presentAd later attaches content and
 * paid-event callbacks to the loaded ad and shows it.
 */
package ads.provider

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import dev.norletor.haki.ads.base.AdType
import ads.core.AdLoadResult
import ads.fullscreen.AdEventListener
import ads.fullscreen.DefaultPaidEventHandler
import ads.fullscreen.InterstitialAdapter

open class AdmobInterstitialAd(unitId: String) :
    FullScreenAdProviderBase<InterstitialAd>(unitId), InterstitialAdapter {

    /**
     * Unlike presentAd and type, this method stays open, so subclasses may change how the ad is
     * loaded.
     */
    override fun requestAd(
        activity: Activity,
        onCompleted: (AdLoadResult) -> Unit,
    ) {
        InterstitialAd.load(
            activity,
            unitId,
            AdRequest.Builder().build(),
            InterstitialLoadCallback(onCompleted),
        )
    }

    final override fun presentAd(
        activity: Activity,
        adInstance: InterstitialAd,
        listener: AdEventListener,
    ) {
        val ad = adInstance
        // Callbacks go on before show so that events from showing are forwarded.
        ad.fullScreenContentCallback = FullScreenContentListener(listener)
        ad.onPaidEventListener = DefaultPaidEventHandler()
        ad.show(activity)
    }

    final override fun type(): AdType = AdType.INTERSTITIAL
}
