/*
 * Draws a Home icon inside a top bar row; clicking it stops playback, shows the home interstitial
 * and then navigates home.
 */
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.ui.draw.clip

@Composable
fun RowScope.TopBarContent(
    viewModel: TranslateResultViewModel,
    context: Context,
    adManager: NavigationActions
) {
    // The icon is clipped to a circle, so the click ripple is round. A new HomeClickAction is
    // built on each recomposition. Padding comes after clickable, so the 6dp inset is part of the
    // touch target and lies inside the ripple.
    Icon(
        imageVector = Icons.Filled.Home,
        contentDescription = "",
        modifier = Modifier
            .clip(CircleShape)
            .clickable(
                onClick = HomeClickAction(
                    viewModel = viewModel, context, adManager
                )
            )
            .padding(6.dp),
        tint = AppColors.colorOutline
    )
}
