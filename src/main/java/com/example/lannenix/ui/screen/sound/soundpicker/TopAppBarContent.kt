/*
 * Composable top-bar action for the sound picker. Invoking it inside a row draws
 * ChatSettingsButtons, and each tap logs a tracking event before navigating to SettingScreen with
 * navigateWithTryCatch and the held context.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.navigation.destinations.SettingScreen
import app.navigation3.NavigationActions
import app.navigation3.navigateWithTryCatch
import app.slider.ChatSettingsButtons
import tracking.AdTracking

class TopAppBarContent(
    private val navigator: NavigationActions,
    private val context: Context) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // apply makes the buttons children of the caller's row.
        scope.apply {
            ChatSettingsButtons {
                AdTracking.logEvent("scSelectSound_CLICK_Setting")

                navigator.navigateWithTryCatch(context, SettingScreen)
            }
        }
    }
}
