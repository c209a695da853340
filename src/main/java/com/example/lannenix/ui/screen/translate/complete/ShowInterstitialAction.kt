/*
 * Click handler for the home icon. It shows the home-click interstitial and passes
 * NavigateOnErrorThird, built from the same context and navigator, as the lifecycle-completed
 * callback.
 */
package com.example.lannenix.ui.screen.translate.complete

import android.app.Activity
import android.content.Context
import haki.tracker.AdsSdk
import app.navigation3.NavigationActions

class ShowInterstitialAction(
    private val context: Context,
    private val navigator: NavigationActions
) : () -> Unit {
    override fun invoke() {
        AdsSdk.getPlacement("scCompleteTranslate_CLICK_Home").interstitial().show(
            context as Activity,
            onLifecycleCompleted = NavigateOnErrorThird(context, navigator)
        )
    }
}
