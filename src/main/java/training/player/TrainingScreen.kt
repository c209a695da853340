/*
 * Hosts the training home and logs a view event on entry. System back goes through the back-click
 * interstitial, and the stack is popped only when the ad lifecycle completes. The layout is a
 * full-size Scaffold inside ScreenContainer, with TrainingScreenContent as the top bar and
 * TrainingBannerSection as the body.
 */
package training.player

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.slider.ScreenContainer
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk
import app.theme.AppColors

@Composable
fun TrainingScreen(navController: NavigationActions) {
    val context = LocalContext.current

    // Track screen view once on first composition
    LaunchedEffect(true) {
        AdsSdk.logEvent("scTraining_VIEW")
    }

    // Handle back gesture with interstitial ad
    BackHandler {
        // Uses the same placement as BackInterstitialAction, but completion pops via
        // BackToHomeAction.
        val placement = AdsSdk.getPlacement("scTraininghome_Back_CLICK").interstitial()

        // LocalContext must be an Activity, or the cast throws inside the back callback.
        placement.show(
            context as Activity,
            onLifecycleCompleted = BackToHomeAction(navController)
        )

    }

    ScreenContainer {
        // The Scaffold's innerPadding goes to TrainingBannerSection so the body clears the top
        // bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { TrainingScreenContent(context, navController) },
            containerColor = AppColors.scaffoldContainer,
            contentColor = AppColors.scaffoldContent
        ) { innerPadding ->
            TrainingBannerSection(innerPadding, navController)
        }
    }
}
