/*
 * A back button composable: a press shows the scCompleteTranslate_BACK interstitial, and when that
 * ad completes, NavigateOnErrorSecond navigates to the translations destination.
 */
package com.example.lannenix.ui.screen.translate.complete

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import ads.fullscreen.FullscreenAdLoader
import app.slider.BackButton
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk

@Composable
fun BackInterstitialContent(context: Context, navController: NavigationActions) {
    BackButton {
        val placement = AdsSdk.getPlacement("scCompleteTranslate_BACK").interstitial()

        // context must be an Activity, or the cast throws before any ad is shown.
        FullscreenAdLoader.show(ad = placement, activity = context as Activity, onComplete = NavigateOnErrorSecond(context, navController))
    }
}
