/*
 * Builds the funny picker's top-bar controls: a settings action and a back button, each of which
 * logs a tracking event before it navigates.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.slider.BackButton
import app.slider.ChatSettingsButtons as TopBarSettingButton
import app.navigation.destinations.SettingScreen
import app.navigation3.NavigationActions
import tracking.AdTracking
import app.navigation3.navigateWithTryCatch

/**
 * A RowScope extension so it can sit in TopAppBar's actions slot; context is passed on only to
 * navigateWithTryCatch.
 */
@Composable
fun RowScope.FunnySoundTopAppBarContent(
    navController: NavigationActions,
    context: Context
) {


    // Logs scFunnySound_CLICK_Setting before opening settings, so the click is recorded before the
    // screen changes.
    TopBarSettingButton(
        onSettingClick = {
            AdTracking.logEvent("scFunnySound_CLICK_Setting")
            // Navigate to the settings screen
            navController.navigateWithTryCatch(context, SettingScreen)
        }
    )
}

/**
 * Uses the same event name as the screen's BackHandler, so a top bar back and a system back are
 * logged identically.
 */
@Composable
fun TopAppBarNavigationIcon(
    navController: NavigationActions
) {
    // Pops one entry from the back stack, returning to whatever opened the funny picker.
    BackButton(
        onClick = {
            AdTracking.logEvent("scFunnySound_BACK")
            navController.popBackStack()
        }
    )
}
