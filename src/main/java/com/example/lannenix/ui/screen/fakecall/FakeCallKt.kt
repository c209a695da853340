/*
 * Hosts the fake call screen. It collects the view model's state, logs a view event and may show
 * an intro dialog on entry. Back presses go through an interstitial before going home, and a
 * scaffold holds the top bar and the state-driven body.
 */
package com.example.lannenix.ui.screen.fakecall

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.slider.ScreenContainer
import app.clicks.FactCallDialog
import norletor.lannenix.petjokes.humantodog.R
import app.navigation3.NavigationActions
import app.preferences.AppPreferences
import haki.tracker.AdsSdk
import app.theme.AppColors

@Composable
fun FakeCallScreen(
  navController: NavigationActions
) {
  val viewModel: FakeCallViewModel = hiltViewModel()
  val uiState = viewModel.state.collectAsState()
  val context = LocalContext.current
  // The constant key runs this once per entry into composition, not on every recomposition.
  LaunchedEffect(key1 = true) {
    AdsSdk.logEvent("scFakeCall_VIEW")
    // Only an explicit true shows the dialog, and null counts as already seen. The flag is cleared
    // before the dialog shows, so the dialog's action has no say in whether it appears again.
    if (AppPreferences.firstTimeFakeCall == true) {
      AppPreferences.firstTimeFakeCall = false
      FactCallDialog(
        context as Activity,
        context.getString(R.string.content_dialog_fake_call),
        CameraPermissionAction(
          context,
          uiState,
          navController
        )
      ).show()
    }
  }
  BackHandler {
    // The back press is consumed here, and going home happens in the onLifecycleCompleted
    // callback.
    AdsSdk.getPlacement("scFakeCall_Back_CLICK").interstitial().show(
      context as Activity,
      onLifecycleCompleted = InterstitialCloseAction(
        context = context,
        navController = navController
      )
    )
  }
  ScreenContainer {
    Scaffold(
      modifier = Modifier.fillMaxSize(),
      topBar = { FakeCallScaffoldContent(context, navController) },
      containerColor = AppColors.background,
      contentColor = AppColors.onBackground
    ) { paddingValues ->
      FakeCallListContent(uiState, navController, paddingValues)
    }
  }
}
