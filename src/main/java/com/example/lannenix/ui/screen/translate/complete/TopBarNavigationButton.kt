/*
 * Draws the home icon in the top bar. A tap runs ShowInterstitialAction, so it goes through the
 * home-click interstitial placement.
 */
package com.example.lannenix.ui.screen.translate.complete

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import app.navigation3.NavigationActions
import app.theme.AppColors

@Composable
fun TopBarNavigationButton(
    context: Context,
    navigator: NavigationActions
) {
    // The clip to CircleShape precedes clickable, so the ripple is round. The padding comes after,
    // so the 6dp ring around the icon is part of the tap target.
    Icon(
        imageVector = Icons.Filled.Home,
        contentDescription = "",
        modifier = Modifier
            .clip(CircleShape)
            .clickable(onClick = ShowInterstitialAction(context, navigator))
            .padding(6.dp),
        tint = AppColors.colorIcon
    )
}
