/*
 * Draws the sound picker's top app bar in the primary colour, with the title from dogSoundContent
 * and the back and action slots built by BackAdHost and TopAppBarContent.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import app.navigation3.NavigationActions
import app.ui.soundpicker.dogSoundContent
import app.theme.AppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenContentLambda(context: Context, navController: NavigationActions) {
    TopAppBar(
        title = dogSoundContent,
        navigationIcon = { BackAdHost(context, navController)() },
        actions = { TopAppBarContent(navController, context)(this) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.colorPrimary),
    )
}
