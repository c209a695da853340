/*
 * Puts ChatSettingsButtons into the top bar's action row and wires its settings click to
 * SettingClickTracker.
 */
package app.home

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.slider.ChatSettingsButtons
import app.navigation3.NavigationActions

/**
 * Top bar actions content composable
 */
@Composable
fun RowScope.HomeTopBarContent(
    context: Context,
    viewModel: NavigationActions,
) {
    // No interstitial is shown on this settings path; the click only logs and navigates.
    ChatSettingsButtons(
        onSettingClick = SettingClickTracker(context, viewModel)
    )
}
