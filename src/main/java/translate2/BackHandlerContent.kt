/*
 * Shows a back button whose click action is remembered per navController, so recomposition reuses
 * it.
 */
package translate2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation3.NavigationActions
import app.slider.BackButton

@Composable
fun BackHandlerContent(
    navController: NavigationActions
) {
    BackButton(onClick = remember(navController) { NavigateBackAction(navController) })
}
