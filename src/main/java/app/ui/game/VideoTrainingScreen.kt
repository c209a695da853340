/*
 * Plays one video under a top bar holding its name and a back button. The player fills the space
 * the Scaffold leaves below the bar.
 */
package app.ui.game

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation3.NavigationActions
import app.slider.BackButton
import app.theme.AppColors
import app.video.VideoModel
import training.player.VideoPlayer

/**
 * One training video from the Training home grid, played as the training player plays a lesson;
 * back returns to the grid.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun videoTraining(navController: NavigationActions, video: VideoModel) {
    // The bar uses colorTopBar. The rest of the page uses colorBackground with colorOnBackground
    // as the content colour.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(video.name) },
                navigationIcon = { BackButton(onClick = { navController.popBackStack() }) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.colorTopBar)
            )
        },
        containerColor = AppColors.colorBackground,
        contentColor = AppColors.colorOnBackground
    ) { innerPadding ->
        Box(Modifier.padding(innerPadding)) {
            // playing is always true, so playback is asked for as soon as the screen composes.
            // sourceUrl is what plays, and imageUrl goes to the player as the preview.
            VideoPlayer(videoUrl = video.sourceUrl, previewUrl = video.imageUrl, playing = true)
        }
    }
}
