/*
 * Renders the top bar's back button and routes its click through BackInterstitialAction, which
 * shows an ad before leaving.
 */
package com.example.lannenix.ui.screen.training

import android.content.Context
import androidx.compose.runtime.Composable
import app.slider.BackButton
import app.navigation3.NavigationActions

@Composable
internal fun BackButtonContent(
    context: Context,
    navController: NavigationActions
) {
    BackButton(
        onClick = BackInterstitialAction(context, navController)
    )
}
