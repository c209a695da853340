/*
 * Draws the result screen's back button, which shows the scResult_Back_CLICK interstitial through
 * ShowBackInterstitial when clicked.
 */
package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import android.content.Context
import androidx.compose.runtime.Composable
import app.navigation3.NavigationActions
import app.slider.BackButton

@Composable
fun ResultScreenContent(context: Context, adManager: NavigationActions) {
    BackButton(onClick = ShowBackInterstitial(context, adManager))
}
