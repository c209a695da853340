/*
 * Composes the sound playback screen around SoundPlayerViewModel. Whenever soundModel changes, it
 * builds a new ExoMediaPlayer, attaches ExoStateListener, starts GetSoundContinuation in
 * viewModelScope and sets the timer lock from a preference. The system back gesture and the top
 * bar back button share one callback, which shows an interstitial before navigating away. The body
 * receives the collected player state and redraws as the view model updates it.
 */
package com.example.lannenix.ui.screen.sound.soundplayer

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.navigation3.NavigationActions
import app.preferences.AppPreferences
import app.slider.BackButton
import app.slider.ScreenContainer
import app.theme.AppColors
import app.soundplayer.SoundPlayerComposables
import app.lannenix.ui.ExoMediaPlayer
import com.example.lannenix.data.model.sound.SoundModel
import haki.tracker.AdsSdk
import logging.Logger
import tracking.AdTracking
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun play_sound_(navController: NavigationActions, navHostController: NavHostController, soundModel: SoundModel) {

    val viewModel: SoundPlayerViewModel = viewModel()

    val playerState = viewModel.playerState.collectAsState()

    val localContext = LocalContext.current

    // Leaves only in the interstitial's completion callback (BackPressHandler). localContext must
    // be an Activity or the cast throws.
    val onBackPressCallBack: () -> Unit = {
        val placement = AdsSdk.getPlacement("scPlaySound_BACK")
        AppPreferences.countBackPlaySound = AppPreferences.countBackPlaySound!! + 1
        placement.interstitial().show(localContext as Activity, onLifecycleCompleted = BackPressHandler(localContext, navHostController, navController))
    }

    // A constant key runs this once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        AdTracking.track("scPlaySound_VIEW")
        Logger.instance.debug("sound path in playsound - ${soundModel.sourceUrl}")
    }

    // Keyed on soundModel, so this block reruns and builds a fresh player whenever a different
    // sound is passed in.
    LaunchedEffect(key1 = soundModel) {

        // If the stored count is null, ?.plus keeps it null rather than starting from one.
        AppPreferences.countTimeUsePlayer = AppPreferences.countTimeUsePlayer?.plus(1)
        viewModel.exoPlayerManager = ExoMediaPlayer(localContext, false)
        viewModel.exoPlayerManager.setListeners(
            ExoStateListener(viewModel)
        )


        // Launched in viewModelScope rather than the effect's own scope, so the load is not
        // cancelled when the effect restarts or leaves composition.
        viewModel.viewModelScope.launch {
            GetSoundContinuation(viewModel, soundModel)
        }


        // Only an explicit true unlocks the timer; false or null leaves it locked.
        if (AppPreferences.showTimerReward == true) {
            viewModel.timerState.update {
                it.copy(
                    locked = false
                )
            }
        } else {
            viewModel.timerState.update {
                it.copy(
                    locked = true
                )
            }
        }
    }

    // Routes the system back gesture through the same ad-then-leave path as the top bar button.
    BackHandler(onBack = onBackPressCallBack)

    ScreenContainer {
        // The State holder, not its value, is handed to SoundPlayerBody, so reads of playerState
        // happen inside the body.
        Scaffold(
            modifier = Modifier
                .fillMaxSize(),
            topBar = {
                TopAppBar(title = {
                    SoundPlayerComposables.soundPlayerLambda()
                }, navigationIcon = {
                    BackButton {
                        onBackPressCallBack()
                    }
                }, colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppColors.colorRipple
                ))
            },
            containerColor = AppColors.colorRipple,
            contentColor = AppColors.colorShadow
        ) { innerPadding ->
            SoundPlayerBody(
                playerState,
                navController,
                innerPadding,
            )
        }
    }
}
