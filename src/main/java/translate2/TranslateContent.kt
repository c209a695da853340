/*
 * Builds the translate screen's top app bar with the string title, a back button at the start and
 * the Save action at the end, all using the same navigation actions.
 */
package translate2

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import app.navigation3.NavigationActions
import app.theme.AppColors
import com.example.lannenix.ui.screen.translate.translate.TranslateViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TranslateContent(
    navController: NavigationActions,
    context: Context,
    model: TranslateViewModel
) {
    // The containerColor matches the Scaffold background, so the bar blends with the screen.
    TopAppBar(
        title = titleLambda,
        navigationIcon = { BackHandlerContent(navController) },
        actions = { TopBarSave(context, model, navController) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.colorBackground)
    )
}
