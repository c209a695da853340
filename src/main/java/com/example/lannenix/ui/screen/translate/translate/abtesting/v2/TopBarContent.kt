package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation3.NavigationActions
import app.theme.AppColors
import app.util.applyShape
import e1.f_2
import j1.g_2

/**
 * Home icon in the top bar. Tapping it stops playback, shows an interstitial, and navigates home
 * once the ad closes.
 */
@Composable
fun RowScope.TopBarContent(
    viewModel: TranslateResultViewModel,
    context: Context,
    adManager: NavigationActions
) {
    Icon(
        imageVector = g_2.a(),
        contentDescription = "",
        modifier = Modifier
            .applyShape(f_2.a)
            .clickable(
                onClick = HomeClickAction(
                    viewModel = viewModel, context, adManager
                )
            )
            .padding(6.dp),
        tint = AppColors.colorOutline
    )
}
