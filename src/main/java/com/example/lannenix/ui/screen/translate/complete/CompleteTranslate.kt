/*
 * Shows the completed-translation screen. It gets a CompleteViewModel, collects its state and
 * loads the sound for pathFile. The system back gesture is routed through an interstitial ad, and
 * navigation away happens only in the ad's completion callback. The top bar and content receive
 * the same context, state and navigation actions.
 */
package com.example.lannenix.ui.screen.translate.complete

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import ads.fullscreen.FullscreenAdLoader
import app.slider.ScreenContainer
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk
import app.theme.AppColors
import tracking.AdTracking

@Composable
fun CompleteTranslateScreen(navController: NavigationActions, pathFile: String) {
    val viewModel: CompleteViewModel = viewModel()
    val state = viewModel.state.collectAsState()
    val context = LocalContext.current

    // A constant key means the view event is logged once each time the screen enters composition,
    // not on recomposition.
    LaunchedEffect(key1 = true) {
        AdTracking.logEvent("scCompleteTranslate_VIEW")
    }

    // Keyed on pathFile, so a new path starts a fresh getSound call with the new path.
    LaunchedEffect(key1 = pathFile) {
        viewModel.getSound(context, pathFile)
    }

    // This replaces the default back behaviour; the screen leaves only when NavigateOnErrorFirst
    // runs after the ad.
    BackHandler {
        val placement = AdsSdk.getPlacement("scCompleteTranslate_BACK").interstitial()

        FullscreenAdLoader.show(ad = placement, activity = context as Activity, onComplete = NavigateOnErrorFirst(context, navController))
    }

    ScreenContainer {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            contentColor = AppColors.colorShadow,
            containerColor = AppColors.colorRipple,
            topBar = { CompleteScaffold(context, navController) },
            content = { CompleteScreen(context, state, navController, it) }
        )
    }
}
