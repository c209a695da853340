package com.example.lannenix.ui.screen.fakecall

import android.content.Context
import ads.InterstitialAd
import app.base.BaseScreen
import app.navigation.destinations.HomeDestination
import app.navigation3.NavigationActions

/**
 * Runs after the back-press interstitial closes; ignores the ad and sends the user home.
 */
class InterstitialCloseAction(
  private val context: Context,
  private val navController: NavigationActions
) : (InterstitialAd) -> Unit {
  override fun invoke(it: InterstitialAd) {
    BaseScreen.navigateWithTryCatch(
      navController, context,
      HomeDestination,
      false,
      NavigateNoOpAction
    )
  }
}
