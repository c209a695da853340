/*
 * Loads and shows AdMob rewarded interstitial ads through the full-screen provider base. show and
 * startShow branch on the dialog argument. With a dialog, they call load, then open a countdown
 * dialog and defer the base call until onConfirm fires. Without one, they call the base at once
 * with a freshly created loading dialog. requestAd and presentAd mirror the plain rewarded
 * provider.
 */
package ads.provider

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

import dev.norletor.haki.ads.base.AdType

import ads.core.AdLifecycleEvent
import ads.core.AdLoadResult
import ads.fullscreen.AdEventListener
import ads.fullscreen.RewardedInterstitialAdType

import app.dialog.HakiCountdownDialog
import app.dialog.HakiDialog

import ads.fullscreen.DefaultPaidEventHandler

open class AdmobRewardedInterstitialAd(unitId: String) :
    FullScreenAdProviderBase<RewardedInterstitialAd>(unitId), RewardedInterstitialAdType {

    final override fun show(
        activity: Activity,
        dialog: AlertDialog?,
        listener: AdEventListener?,
        timeOut: Long?,
        onLifecycleCompleted: (AdLifecycleEvent) -> Unit
    ) {
        // Here load(activity, null) runs before the countdown dialog opens, and the base show runs
        // only when the user confirms, with the caller's dialog.
        if (dialog != null) {
            load(activity, null)
            HakiCountdownDialog(
                activity,
                onConfirm = {
                super.show(
                    activity,
                    dialog,
                    listener,
                    timeOut,
                    onLifecycleCompleted
                )
            }).show()
        } else {
            // No dialog given, so a loading dialog is created and the base show runs immediately.
            super.show(
                activity,
                HakiDialog.createLoadingDialog(activity),
                listener,
                timeOut,
                onLifecycleCompleted
            )
        }
    }

    final override fun startShow(
        activity: Activity,
        dialog: AlertDialog?,
        listener: AdEventListener?,
        timeOut: Long?,
        onLifecycleCompleted: (AdLifecycleEvent) -> Unit
    ) {
        // Same two-branch flow as show, applied to the base startShow.
        if (dialog != null) {
            load(activity, null)
            HakiCountdownDialog(
                activity,
                onConfirm = {
                super.startShow(activity, dialog, listener, timeOut, onLifecycleCompleted)
            }).show()
        } else {
            super.startShow(activity, HakiDialog.createLoadingDialog(activity), listener, timeOut, onLifecycleCompleted)
        }
    }

    override fun requestAd(activity: Activity, onCompleted: (AdLoadResult) -> Unit) {
        RewardedInterstitialAd.load(activity, unitId,
            AdRequest.Builder().build(), object : RewardedInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    onCompleted(AdLoadResult.AdFailure(adError))
                }

                // The source name is null when the response has no loaded adapter info.
                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    onCompleted(
                        AdLoadResult.AdLoaded(
                            ad,
                            ad.responseInfo.loadedAdapterResponseInfo?.adSourceName
                        )
                    )
                }
            })
    }

    final override fun presentAd(activity: Activity, ad: RewardedInterstitialAd, listener: AdEventListener) {
        ad.apply {
            // Callbacks are set before show, and the reward lambda forwards the earned reward to
            // the listener.
            fullScreenContentCallback = FullScreenContentListener(listener)
            onPaidEventListener = DefaultPaidEventHandler()
            show(activity) { listener.onRewarded(it) }
        }
    }

    final override fun type(): AdType {
        return AdType.REWARDED_INTERSTITIAL
    }

}
