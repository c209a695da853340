/*
 * Renders the game screen: it gets a GameViewModel from the local store owner, collects its
 * gameState, and logs a view event once. System back and the toolbar back button both show the
 * same interstitial placement, and navigation up happens only in that placement's completion
 * callback. The content is an image background around a transparent Scaffold, whose inner padding
 * and state go to SoundPickerContent.
 */
package app.game.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation3.NavigationActions
import app.slider.BackButton
import app.slider.ScreenContainer as ImageBackground
import app.theme.AppColors
import tracking.AdTracking
import haki.tracker.AdsSdk
import com.example.lannenix.ui.screen.game.GameViewModel
import norletor.lannenix.petjokes.humantodog.R

/**
 * Game screen built on GameViewModel; throws when no LocalViewModelStoreOwner is provided.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showGame(
    navController : NavigationActions
) {

    // ======== ViewModel ========
    val viewModelOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Scoping to the checked owner returns the same GameViewModel for as long as that owner lives,
    // instead of a new one on each recomposition.
    val viewModel = viewModel<GameViewModel>(viewModelOwner)

    // The State object is passed on as is, not its current value, so SoundPickerContent reads the
    // latest gameState itself.
    val uiState = viewModel.gameState.collectAsState()
    val context = LocalContext.current
    // ======== CONTENT ========
    LaunchedEffect(true) {
        // Because the key is the constant true, this runs once each time the screen enters
        // composition, not on recomposition.
        AdTracking.logEvent("scGame_VIEW")
    }
    BackHandler {
        // Navigating up is left to onLifecycleCompleted. context must be an Activity, or this cast throws.
        AdsSdk.getPlacement("scGame_Back_CLICK").interstitial().show(
            context as Activity,
            onLifecycleCompleted = { navController.canNavigateUp() }
        )
    }
    // ScreenContainer is imported under the alias ImageBackground.
    ImageBackground(
        background = painterResource(id = R.drawable.background_feature)
    ) {
        // The transparent container and top bar colors let the background painter show through.
        Scaffold(
            modifier = Modifier
                .fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = GameComposables.gameLambda,
                    navigationIcon = {
                        BackButton {
                            // This repeats the BackHandler path with the same placement key, so
                            // both back routes report the same click event and need an Activity
                            // context.
                            AdsSdk.getPlacement("scGame_Back_CLICK").interstitial().show(
                                context as Activity,
                                onLifecycleCompleted = { navController.canNavigateUp() }
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = AppColors.colorTransparent,
                    )
                )
            },
            containerColor = AppColors.colorTransparent,
            contentColor = AppColors.colorShadow
        ) { innerPadding ->
            SoundPickerContent(
                paddingValues = innerPadding,
                uiState = uiState,
                navigation = navController,
            )
        }
    }
}
