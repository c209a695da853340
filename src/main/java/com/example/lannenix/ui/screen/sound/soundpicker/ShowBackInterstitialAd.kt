/*
 * Click handler that shows the back-placement interstitial and routes its lifecycle completion to
 * InterstitialDismissCallback.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import haki.tracker.AdsSdk
import android.app.Activity
import android.content.Context
import app.navigation3.NavigationActions

internal class ShowBackInterstitialAd(
    private val context: Context,
    private val viewModel: NavigationActions,
) : () -> Unit {
    // Shows the back interstitial, then navigates up once it is closed
    override fun invoke() {
        val ibAd = AdsSdk.getPlacement("scSelectSound_BACK")
        val interstitial = ibAd.interstitial()
        // The context must be an Activity, else the cast throws ClassCastException; no listener is
        // given, only the completion callback.
        interstitial.show(
            activity = context as Activity,
            listener = null,
            onLifecycleCompleted = InterstitialDismissCallback(viewModel),
        )
    }
}
