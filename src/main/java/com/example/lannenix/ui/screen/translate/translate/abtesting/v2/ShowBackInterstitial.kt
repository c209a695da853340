/*
 * Back-button click handler that shows the scResult_Back_CLICK interstitial on the context's
 * Activity and runs AdRetryHandler when the ad lifecycle completes.
 */
package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import android.app.Activity
import android.content.Context
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk

internal class ShowBackInterstitial(
    private val context: Context,
    private val adManager: NavigationActions
) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException if context is not an Activity.
        AdsSdk.getPlacement("scResult_Back_CLICK").interstitial().show(
            context as Activity,
            onLifecycleCompleted = AdRetryHandler(adManager)
        )
    }
}
