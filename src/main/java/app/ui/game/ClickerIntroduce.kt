/*
 * Clicker info screen: it logs a view event on entry, sends system back through the same handler
 * as the top bar button, and lays out a full-size Scaffold with the clicker top bar above the ad
 * slot content.
 */
package app.ui.game

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.navigation3.NavigationActions
import app.slider.ScreenContainer
import app.theme.AppColors
import config.Options
import tracking.AdTracking

@Composable
fun clicker_introduce_(
    navController: NavigationActions,
) {
    val options = Options()
    val context = LocalContext.current

    // Keyed on a constant, so the view event fires once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(true) {
        AdTracking.logEvent("scClickerInfomation_VIEW")
    }
    // System back logs and leaves the screen, like the top bar back button.
    BackHandler(true, onBack = ClickerBackHandler(navController))
    ScreenContainer {
            val topBarContent = @Composable {
                ClickerContentBox(navController)
            }
            val containerColor = AppColors.colorRipple
            val contentColor = AppColors.colorShadow
            // innerPadding is handed to the ad slot content so it is laid out below the top bar.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = topBarContent,
                containerColor = containerColor,
                contentColor = contentColor
            ) { innerPadding ->
                AdSlotContent(options, context, innerPadding)
            }

    }
}
