/*
 * Callback for the top bar button's interstitial. It ignores the event and navigates home the same
 * way as InterstitialCloseAction, except that it passes the equally empty NavigateNoOpCallback.
 */
package com.example.lannenix.ui.screen.fakecall

import android.content.Context
import ads.core.AdLifecycleEvent
import app.navigation.destinations.HomeDestination
import app.navigation3.NavigationActions
import app.navigation3.navigateWithTryCatch

class InterstitialDismissAction(
  private val context: Context, private val navController: NavigationActions
) : (AdLifecycleEvent) -> Unit {
  override fun invoke(it: AdLifecycleEvent) {
    navController.navigateWithTryCatch(
      context,
      HomeDestination,
      false,
      NavigateNoOpCallback
    )
  }
}
