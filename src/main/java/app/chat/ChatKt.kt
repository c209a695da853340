/*
 * Chat screen entry: logs a view event, routes system back through the same log-and-pop steps as
 * the top-bar button, and lays out a Scaffold inside the app background with ChatSurface as top
 * bar and ChatPageContent as body.
 */
package app.chat

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.navigation3.NavigationActions
import app.slider.ScreenContainer as AppBackground
import app.theme.AppColors
import tracking.logEvent as track
import tracking.AdTracking

@Composable
fun chat(navController: NavigationActions) {
    // Keyed on a constant, so the view event fires once when the screen enters composition, not on
    // each recomposition.
    LaunchedEffect(true) {
        AdTracking.logEvent("scChat_VIEW")
    }
    val backCallback = remember<() -> Unit>(navController) {
        {
            "scChat_BACK".track()
            navController.popBackStack()
        }
    }
    BackHandler(onBack = backCallback)
    val context = LocalContext.current

    AppBackground {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                ChatSurface(navController)
            },
            containerColor = AppColors.colorRipple,
            contentColor = AppColors.colorShadow
        ) { paddingValues ->
            ChatPageContent(context, paddingValues)
        }
    }
}
