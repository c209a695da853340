/*
 * Shows the back-click interstitial for the top bar button and passes InterstitialDismissAction as
 * onLifecycleCompleted to go home afterwards. The context must be an Activity.
 */
package com.example.lannenix.ui.screen.fakecall

import android.app.Activity
import android.content.Context
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk

class ShowInterstitialAction(
  private val context: Context, private val navController: NavigationActions
) : () -> Unit {
  override fun invoke() {
    AdsSdk.getPlacement("scFakeCall_Back_CLICK").interstitial().show(
      context as Activity,
      onLifecycleCompleted = InterstitialDismissAction(context, navController)
    )
  }
}
