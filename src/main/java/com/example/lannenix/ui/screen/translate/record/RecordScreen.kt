/*
 * Builds the recording screen and a looping waveform animation for it. RecordScreen gets a
 * Hilt-provided RecordViewModel and collects its record state and elapsed seconds as Compose
 * State. It passes both, with the navigation actions and context, to RecordScreenBody inside a
 * Scaffold. The system back gesture and the top bar back button both show the same interstitial
 * placement, passing a lambda that calls canNavigateUp on navController. A view event is logged
 * when the screen enters composition.
 */
package com.example.lannenix.ui.screen.translate.record

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation3.NavigationActions
import app.slider.BackButton
import app.slider.ScreenContainer
import app.theme.AppColors
import app.ui.ComposableCache
import tracking.AdTracking
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import haki.tracker.AdsSdk

/**
 * Draws a full-width, 120 dp tall waveform from a bundled Lottie raw resource.
 */
@Composable
fun RecordWaveform(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(120.dp),
    ) {
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(
                norletor.lannenix.petjokes.humantodog.R.raw.sound_voice_wave
            )
        )
        // IterateForever keeps the animation cycling for as long as the waveform is composed,
        // whether or not recording is active.
        val progress by animateLottieCompositionAsState(
            composition = composition,
            iterations = LottieConstants.IterateForever,
        )
        LottieAnimation(
            composition = composition,
            progress = progress,
            modifier = Modifier,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecordScreen(navController: NavigationActions) {
    // hiltViewModel ties the instance to the current ViewModelStoreOwner, so the same view model
    // and its flows survive recomposition.
    val viewModel =
        hiltViewModel<RecordViewModel>()
    val recordState = viewModel.recordState.collectAsState()
    val recordDuration = viewModel.recordDuration.collectAsState()
    val context = LocalContext.current
    // The constant key makes this run once when RecordScreen enters composition, not on each
    // recomposition.
    LaunchedEffect(true) {
        AdTracking.logEvent("scRecord_VIEW")
    }
    // System back gesture
    BackHandler(true){
        // BackHandler enabled with true intercepts every system back while this screen is
        // composed. The cast requires LocalContext to be an Activity, otherwise it throws
        // ClassCastException.
        AdsSdk.getPlacement("scRecord_BACK").interstitial().show(
            context as Activity

        ) {
            navController.canNavigateUp()
        }
    }
    ScreenContainer {
        // The State holders themselves, not their current values, go to RecordScreenBody, so it
        // reads recordState and recordDuration and recomposes when they change.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = ComposableCache.composableLambda,
                    navigationIcon = {
                        BackButton{
                            // This uses the same placement key as the system back path, so both
                            // back routes share one interstitial placement.
                            AdsSdk.getPlacement("scRecord_BACK").interstitial().show(
                                context as Activity

                            ) { navController.canNavigateUp() }
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = AppColors.colorRipple,
                    )
                )
            },
            containerColor = AppColors.colorRipple,
            contentColor = AppColors.colorShadow
        ) { innerPadding ->
            RecordScreenBody(
                uiState = recordState,
                onBack = navController,
                context = context,
                elapsedTime = recordDuration,
                innerPadding = innerPadding
            )
        }
    }
}
