/*
 * Back-button click handler that shows the back interstitial, then pops the back stack through
 * PopBackOnDismiss when the loader calls back.
 */
package com.example.lannenix.ui.screen.training

import android.app.Activity
import android.content.Context
import haki.tracker.AdsSdk
import ads.fullscreen.FullscreenAdLoader
import app.navigation3.NavigationActions

internal class BackInterstitialAction(
    private val context: Context,
    private val navController: NavigationActions
) : () -> Unit {
    override fun invoke() {
        val ad = AdsSdk.getPlacement("scTrainingPrograms_Back_CLICK").interstitial()

        // The context must be an Activity, or this cast throws.
        FullscreenAdLoader.show(
            ad,
            context as Activity,
            onComplete = PopBackOnDismiss(navController)
        )
    }
}
