/*
 * Loads and shows AdMob app-open ads for the shared fullscreen flow. requestAd starts an
 * asynchronous load, and AppOpenLoadCallback turns the SDK result into an AdLoadResult. presentAd
 * later takes the loaded AppOpenAd, wires its callbacks and shows it.
 */
package ads.provider

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import ads.core.AdLoadResult
import ads.fullscreen.AdEventListener
import ads.fullscreen.AppOpenAdapter
import ads.fullscreen.DefaultPaidEventHandler
import dev.norletor.haki.ads.base.AdType

open class AdmobAppOpenAd(unitId: String) : FullScreenAdProviderBase<AppOpenAd>(unitId), AppOpenAdapter {

    final override fun requestAd(
        activity: Activity,
        onCompleted: (AdLoadResult) -> Unit,
    ) {
        AppOpenAd.load(
            activity,
            unitId,
            AdRequest.Builder().build(),
            1, // orientation
            AppOpenLoadCallback(onCompleted),
        )
    }

    final override fun presentAd(
        activity: Activity,
        adInstance: AppOpenAd,
        listener: AdEventListener,
    ) {
        val ad = adInstance
        // Callbacks are attached before show so that events raised while showing reach the
        // listener.
        ad.fullScreenContentCallback = FullScreenContentListener(listener)
        ad.onPaidEventListener = DefaultPaidEventHandler()
        ad.show(activity)
    }

    final override fun type(): AdType = AdType.APP_OPEN
}
