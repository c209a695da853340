/*
 * Callback for the back-press interstitial. Whatever lifecycle event arrives, it navigates to
 * HomeDestination through navigateWithTryCatch, passing false and the empty NavigateNoOpAction.
 */
package com.example.lannenix.ui.screen.fakecall

import android.content.Context
import ads.core.AdLifecycleEvent
import app.navigation.destinations.HomeDestination
import app.navigation3.NavigationActions
import app.navigation3.navigateWithTryCatch

class InterstitialCloseAction(
  private val context: Context,
  private val navController: NavigationActions
) : (AdLifecycleEvent) -> Unit {
  override fun invoke(it: AdLifecycleEvent) {
    navController.navigateWithTryCatch(
      context,
      HomeDestination,
      false,
      NavigateNoOpAction
    )
  }
}
