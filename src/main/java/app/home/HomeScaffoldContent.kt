/*
 * Builds the home top bar from the shared title lambda and settings actions that need context and
 * viewModel for navigation.
 */
package app.home

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import app.navigation3.NavigationActions
import app.theme.AppColors

/**
 * Scaffold top bar content composable
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScaffoldContent(
    context: Context,
    viewModel: NavigationActions,
) {
    // The transparent container lets content behind the bar show through, and actions runs in
    // RowScope, matching HomeTopBarContent's receiver.
    TopAppBar(
        title = HomeComposables.lanneNixTitle,
        actions = { HomeTopBarContent(context, viewModel) },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = AppColors.colorTransparent
        ),
    )
}
