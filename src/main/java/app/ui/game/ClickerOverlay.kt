/*
 * Top bar back button; the handler is remembered per navController, so recompositions reuse one
 * instance that logs and pops.
 */
package app.ui.game

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation3.NavigationActions
import app.slider.BackButton

@Composable
internal fun ClickerOverlay(navController: app.navigation3.NavigationActions) {
    val onBack = remember(navController) { ClickerBackHandler(navController) }
    app.slider.BackButton(onClick = onBack)
}
