/*
 * Builds the top app bar of the translate result screen. The title comes from ResultComposablesB,
 * the navigation icon slot holds ResultScreenContent, and the actions slot holds TopBarContent.
 * The view model is used only by the actions.
 */
package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import app.navigation3.NavigationActions
import app.theme.AppColors
import translate.ResultComposablesB

// ============ TRANSLATE RESULT CONTENT & BODY ============

// Top bar of the translate result screen
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TranslateResultContent(
    context: Context,
    analytics: NavigationActions,
    viewModel: TranslateResultViewModel
) {
    // TopAppBar is marked experimental in Material3, which is why the function opts in to
    // ExperimentalMaterial3Api.
    TopAppBar(
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.colorTopBar),
        // Title Section
        title = ResultComposablesB.titleContent,
        navigationIcon = { ResultScreenContent(context, analytics) },
        actions = { TopBarContent(viewModel, context, analytics) }
    )
}
