/*
 * Hosts the funny sound picker screen. It gets the view model from the current store owner,
 * collects its state, and passes that state to FunnySoundPickerPage under a top bar inside
 * ScaffoldHost. On first composition it logs view and rating events, fetches sounds when a URL is
 * given, and may raise a player usage counter. System back logs an event and pops the back stack.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.slider.ScreenContainer as ScaffoldHost
import app.navigation3.NavigationActions
import tracking.AdTracking
import app.preferences.AppPreferences
import app.theme.AppColors

@Composable
fun FunnySoundPickerScreen(
    navController: NavigationActions,
    soundUrl: String? = null
) {
    val owner = LocalViewModelStoreOwner.current
    // Without an owner the view model has no scope, so the screen stops here instead of
    // continuing.
    if (owner == null) {
        throw IllegalStateException(
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        )
    }
    val viewModel: FunnySoundPickerViewModel = viewModel(
        viewModelStoreOwner = owner,

    )
    val state = viewModel.state.collectAsState()
    val context = LocalContext.current

    // Keyed on a constant, so this runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(true) {
        AdTracking.logEvent("scFunnySound_VIEW")

        if (soundUrl != null) {
            viewModel.fetchFunnySounds(soundUrl)
        }
    }


    LaunchedEffect(true) {
        AdTracking.logEvent("scFunnySound_DIALOG_Rating")

        // Only a count of exactly 1 moves to 2; any other value, including null, is left
        // unchanged.
        if (AppPreferences.countTimeUsePlayer == 1) {
            AppPreferences.countTimeUsePlayer = AppPreferences.countTimeUsePlayer?.plus(1)
        }
    }

    BackHandler {
        AdTracking.logEvent("scFunnySound_BACK")
        navController.popBackStack()
    }

    ScaffoldHost {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                FunnySoundPickerTopBar(navController, context)
            },
            containerColor = AppColors.screenBackground,
            contentColor = AppColors.screenContent,
        ) { innerPadding ->
            FunnySoundPickerPage(context, state, navController, innerPadding)
        }
    }
}
