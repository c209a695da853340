/*
 * Receives the consent result and ends the splash. Without ad permission it navigates at once.
 * With permission it shows one full-screen ad from the splash placement and navigates when the
 * loader reports completion. The kind of ad depends on two stored preference values.
 */
package com.example.lannenix.ui.screen.splash

import dev.norletor.haki.controller.initializer.gdpr.GDPRStatus
import ads.fullscreen.FullscreenAdLoader
import app.preferences.AppPreferences
import haki.tracker.AdsSdk

class GdprStatusHandler(
    private val next: NavigateToNextAction,
    private val activity: SplashActivity,
) : (GDPRStatus) -> Unit {
    override fun invoke(status: GDPRStatus) {
        if (status.canRequestAds) {
            val placement = AdsSdk.getPlacement("scSplash_NAVIGATE")
            // Interstitial only when both are nonzero; for example, timeUsage of 0 always gets the
            // app-open ad, whatever the flag says.
            if (AppPreferences.timeUsage != 0 && AppPreferences.feat_SplashInterAds_enable != 0) {
                FullscreenAdLoader.show(
                    ad = placement.interstitial("YOUR_INTERSTITIAL_AD_UNIT_ID"),
                    activity = activity,
                    onComplete = OnDismissCallbackAction(next)
                )
            } else {
                FullscreenAdLoader.show(
                    ad = placement.appopen("YOUR_APP_OPEN_AD_UNIT_ID"),
                    activity = activity,
                    onComplete = DismissCallbackAction(next)
                )
            }
        } else {
            next()
        }
    }
}
