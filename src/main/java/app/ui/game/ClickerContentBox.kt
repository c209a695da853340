/*
 * Top app bar for the clicker info screen, using the clicker title composable and a back button as
 * its navigation icon.
 */
package app.ui.game

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import app.navigation3.NavigationActions
import app.theme.AppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ClickerContentBox(navController: app.navigation3.NavigationActions) {
    // Same color as the Scaffold container in clicker_introduce_, so bar and body share one
    // background.
    val containerColor = AppColors.colorRipple
    val appBarColors = TopAppBarDefaults.topAppBarColors(containerColor = containerColor)
    TopAppBar(
        title = ClickerComposables.clickerComposable,
        navigationIcon = { ClickerOverlay(navController) },
        colors = appBarColors
    )
}
