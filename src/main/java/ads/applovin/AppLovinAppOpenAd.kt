/*
 * Loads and shows AppLovin MAX app open ads in two phases. requestAd builds a new MaxAppOpenAd,
 * attaches a listener that only reports load success or failure through onCompleted, and starts
 * loading. The loaded result carries the MaxAppOpenAd itself plus the network name MAX reports.
 * presentAd later replaces that listener with RewardedAdListenerAdapter and a revenue handler
 * before calling showAd, so show-time events go to the AdEventListener and not to the load
 * callback.
 */
package ads.applovin

import android.app.Activity
import ads.fullscreen.AdEventListener
import ads.fullscreen.AppOpenAdapter
import ads.fullscreen.DefaultPaidEventHandler
import ads.core.AdLoadResult
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAppOpenAd
import dev.norletor.haki.ads.base.AdType

class AppLovinAppOpenAd constructor(unitId: String) : AppLovinAdLoader<MaxAppOpenAd>(unitId), AppOpenAdapter {

    override fun type(): AdType {
        return AdType.APP_OPEN
    }

    /**
     * onCompleted is invoked from onAdLoadFailed or onAdLoaded only; display, click and hide
     * callbacks are ignored here because presentAd installs its own listener for showing.
     */
    override fun requestAd(activity: Activity, onCompleted: (AdLoadResult) -> Unit) {
        val appOpenAd = MaxAppOpenAd(unitId, activity)
        appOpenAd.setListener(
            object : MaxAdListener {
                override fun onAdClicked(ad: MaxAd) {}

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    onCompleted.invoke(AdLoadResult.AdFailure(error))
                }

                override fun onAdDisplayed(ad: MaxAd) {}

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}

                // The result wraps the MaxAppOpenAd rather than the MaxAd passed in, because
                // presentAd needs the object that can call showAd.
                override fun onAdLoaded(ad: MaxAd) {
                    onCompleted.invoke(
                        AdLoadResult.AdLoaded(
                            ad = appOpenAd,
                            source = ad.networkName
                        )
                    )
                }

                override fun onAdHidden(ad: MaxAd) {}

            }
        )
        appOpenAd.loadAd()
    }

    override fun presentAd(
        activity: Activity,
        ad: MaxAppOpenAd,
        listener: AdEventListener
    ) {
        val appOpenAd = ad

        val adListener: MaxRewardedAdListener = AppLovinAdLoader.RewardedAdListenerAdapter(listener)
        // The listener and the revenue handler are both set before showAd, so the events of this
        // showing reach them.
        appOpenAd.setListener(adListener)
        appOpenAd.setRevenueListener(
            DefaultPaidEventHandler()
        )
        val max = appOpenAd
        max.showAd()
    }
}
