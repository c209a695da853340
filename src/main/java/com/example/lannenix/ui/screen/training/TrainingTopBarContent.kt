/*
 * Builds the programs screen's top bar, a Material 3 TopAppBar in the primary colour, with the
 * back button in its navigation slot. The opt-in is required because TopAppBar is marked
 * experimental in Material 3.
 */
package com.example.lannenix.ui.screen.training

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.navigation3.NavigationActions
import app.theme.AppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TrainingTopBarContent(
    context: Context,
    navController: NavigationActions
) {
    TopAppBar(
        title = {
            // Title of the screen
            Text(
                "",
                style = TextStyle(fontWeight = FontWeight.Bold)
            )
        },
        navigationIcon = {
            BackButtonContent(context, navController)
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.colorPrimary)
    )
}
