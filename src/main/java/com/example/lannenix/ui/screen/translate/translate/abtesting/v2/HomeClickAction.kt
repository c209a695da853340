/*
 * Click handler for the Home icon. It stops playback in the result view model first, then shows
 * the scResult_Home_CLICK interstitial. Once the ad lifecycle completes, it navigates home through
 * NavigateHomeAfterAd.
 */
package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import android.app.Activity
import android.content.Context
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk

internal class HomeClickAction(
    private val viewModel: TranslateResultViewModel,
    private val context: Context,
    private val adManager: NavigationActions
) : () -> Unit {
    override fun invoke() {
        viewModel.stop()
        // context must be an Activity, or this cast throws ClassCastException.
        AdsSdk.getPlacement("scResult_Home_CLICK").interstitial().show(
            context as Activity,
            onLifecycleCompleted = NavigateHomeAfterAd(adManager, context)
        )
    }
}
