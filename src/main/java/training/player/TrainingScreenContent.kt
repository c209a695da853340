/*
 * Builds the training top bar. TrainingTitle fills the title slot, and TrainingScreenScaffold,
 * which renders a BackButton, fills the navigation slot using the context and controller passed
 * in.
 */
package training.player

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import app.navigation3.NavigationActions
import app.theme.AppColors

/** Top app bar with the interstitial back behavior as navigation icon. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrainingScreenContent(context: Context, controller: NavigationActions){
                // Only the container color is overridden, with AppColors.colorTopBar; every other
                // bar color stays at the TopAppBarDefaults value.
                TopAppBar(
                    title = { TrainingTitle() },
                    navigationIcon = { TrainingScreenScaffold(context, controller) },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.colorTopBar)
                )
}
