/*
 * Draws the chat screen's back button.
 */
package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation3.NavigationActions
import app.slider.BackButton

@Composable
fun ChatBody(navController: NavigationActions) {
    // Keyed on navController, so recompositions reuse one handler until the controller changes.
    val backClickHandler = remember(navController) { ChatBackClickHandler(navController) }
    
    BackButton(onClick = backClickHandler)
}
