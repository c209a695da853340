/*
 * Draws the top app bar of the translation-complete screen on the theme background color. It has a
 * back icon slot, a home action and a title taken from titleLambda.
 */
package com.example.lannenix.ui.screen.translate.complete

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import app.navigation3.NavigationActions
import app.theme.AppColors
import translate2.titleLambda

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CompleteScaffold(
    context: Context,
    navigator: NavigationActions
) {

    val backgroundColor = AppColors.colorBackground

    // Both the navigation icon and the actions receive the same context and navigator.
    TopAppBar(
        title = titleLambda,
        navigationIcon = { BackInterstitialContent(context, navigator) },
        actions = { TopBarNavigationButton(context, navigator) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundColor)
    )
}
