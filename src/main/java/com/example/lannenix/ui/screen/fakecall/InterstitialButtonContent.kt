/*
 * Back button that runs ShowInterstitialAction, which uses the same ad placement as the system
 * back press.
 */
package com.example.lannenix.ui.screen.fakecall

import android.content.Context
import androidx.compose.runtime.Composable
import app.slider.BackButton
import app.navigation3.NavigationActions

@Composable
fun InterstitialButtonContent(
  context: Context,
  navController: NavigationActions
) {
  BackButton(onClick = ShowInterstitialAction(context, navController))
}
