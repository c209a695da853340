/*
 * Builds the chat top bar from the shared title lambda and the back button, using the same
 * colorRipple container color as the screen's Scaffold so the bar and body match.
 */
package app.chat

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import app.navigation3.NavigationActions
import app.theme.AppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatSurface(navController: NavigationActions) {
    TopAppBar(
        title = { ChatComposables.chatTitleContent() },
        navigationIcon = { ChatBody(navController) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.colorRipple)
    )
}
