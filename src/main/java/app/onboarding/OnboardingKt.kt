/*
 * Shows a four-page onboarding pager inside a scaffold and logs a view event when the screen is
 * first composed. Each page's click handler logs an event and scrolls the shared pagerState to the
 * next page. The last page instead shows a full-screen interstitial and calls finishActivity once
 * the interstitial completes. Back presses move one page back while past page 0; on page 0 they
 * log an event and finish instead. The pages list is rebuilt on every recomposition, and all
 * handlers share pagerState and coroutineScope.
 */
package app.onboarding

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.slider.ScreenContainer as SliderPanel
import app.theme.AppColors
import tracking.AdTracking
import ads.fullscreen.FullscreenAdLoader
import haki.tracker.AdsSdk
import norletor.lannenix.petjokes.humantodog.R
import kotlinx.coroutines.launch

@Composable
fun OnBoarding(finishActivity: () -> Unit) {

  // A constant key means this runs once each time the screen enters composition, not on every
  // recomposition.
  LaunchedEffect(true) {
    AdTracking.track("scOnboarding_VIEW")
  }

  // This only handles back on page 0, because the pager handler below is disabled there.
  BackHandler(enabled = true) {
    AdTracking.logEvent("scOnboarding_BACK")

    finishActivity.invoke()
  }

  val context = LocalContext.current
  val configuration = LocalConfiguration.current
  // The count of 4 has to match the size of the pages list below.
  val pagerState = rememberPagerState(initialPage = 0, pageCount = { 4 })
  val coroutineScope = rememberCoroutineScope()

  val pages =
    listOf(
      OnBoardingContent(0, "", "", ActionButton.NEXT) {
        AdTracking.logEvent("scOnboarding_CLICK_Next")

        coroutineScope.launch { pagerState.scrollToPage(1) }
      },

      OnBoardingContent(
        1,
        context.getString(R.string.communicate),
        context.getString(R.string.on_boarding_1),
        ActionButton.NEXT,
      ) {
        AdTracking.logEvent("scOnboarding_CLICK_Next")

        coroutineScope.launch { pagerState.scrollToPage(2) }
      },
      OnBoardingContent(
        2,
        context.getString(R.string.bonding),
        context.getString(R.string.on_boarding_2),
        ActionButton.NEXT,
      ) {
        AdTracking.logEvent("scOnboarding_CLICK_Next")

        coroutineScope.launch { pagerState.scrollToPage(3) }
      },
      OnBoardingContent(
        3,
        context.getString(R.string.training),
        context.getString(R.string.on_boarding_3),
        actionButton = ActionButton.GET_STARTED,
      ) {
        // The cast requires the composable to be hosted in an Activity context, or it throws
        // ClassCastException.
        FullscreenAdLoader.show(
          ad = AdsSdk.createPlacement("scOnboarding_Getstart_Click", false).interstitial(),
          activity = context as Activity,
          onComplete = { finishActivity.invoke() },
        )
      },
    )

  // Registered after the handler above, so back presses reach this one first; on page 0 it is
  // disabled.
  BackHandler(enabled = pagerState.currentPage > 0) {
    AdTracking.logEvent("onboarding_BACK")

    if (pagerState.currentPage > 0) {
      // For example, from page 2 this scrolls to page 1, and from page 1 to page 0, which then
      // disables this handler.
      coroutineScope.launch { OnboardingPagerCoroutine(pagerState) }
    }
  }

  SliderPanel {
    Scaffold(
      modifier = Modifier.fillMaxSize(),
      topBar = OnboardingStyles.topBar,
      containerColor = AppColors.colorRipple,
      contentColor = AppColors.colorShadow,
    ) {
      // OnboardingScreen returns a content lambda, which is applied to the scaffold's inner
      // padding.
      OnboardingScreen(pagerState, configuration, pages)(it)
    }
  }
}
