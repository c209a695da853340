/*
 * Builds the select-sound screen and a two-page guide dialog in Compose. SelectSoundScreen gets
 * its state from a Hilt view model and logs view and rating events once on entry. It sends back
 * presses through an interstitial placement before popping the back stack, and hands its state to
 * SelectSoundContent inside a background box and Scaffold. SoundPickerSheet is a dialog holding a
 * pager and a footer with previous and next or done actions. The footer and the page text report
 * their measured heights into shared state, from which the page image height is derived, so layout
 * settles after a first measured pass.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import android.app.Activity
import haki.tracker.AdsSdk
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.material3.Text as AppText
import app.slider.ScreenContainer as BackgroundImageBox
import norletor.lannenix.petjokes.humantodog.R
import kotlinx.coroutines.launch
import app.navigation3.NavigationActions
import app.preferences.AppPreferences
import app.theme.AppColors
import tracking.AdTracking
import kotlin.math.min

@Composable
fun SoundPickerSheet(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    // StartPageLambda returns 2, so the pager has pages 0 and 1.
    val pagerState = rememberPagerState(pageCount = StartPageLambda.INSTANCE)
    val scope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val screenHeightDp = configuration.screenHeightDp
    val screenWidthDp = configuration.screenWidthDp
    // Both sizes start at zero, so the first pass sizes the image as if the footer and text took
    // no room; it shrinks once their real sizes arrive.
    val footerSize = remember { mutableStateOf(IntSize.Zero) }
    val containerSize = remember { mutableStateOf(IntSize.Zero) }

    // Page height that still fits on screen, capped at the screen width
    val maxHeight = remember {
        // Recomputes whenever footerSize or containerSize changes. Example: screen 800dp high and
        // 360dp wide, footer 48dp, text 200dp gives 800-84=716, then 668, then 468, and min(468,
        // 360) yields 360.
        derivedStateOf {
            val available = screenHeightDp.toFloat() - 48 - 24 - 12
            // Measured sizes arrive in pixels and are converted to dp so they can be subtracted
            // from the dp screen height.
            val withoutFooter = available - with(density) { footerSize.value.height.toDp().value }
            val withoutContent = withoutFooter - with(density) { containerSize.value.height.toDp().value }
            min(withoutContent, screenWidthDp.toFloat())
        }
    }

    // With a no-op dismiss request and both back press and outside click turned off, the sheet
    // closes only when onDismiss is called from the last page.
    Dialog(
        onDismissRequest = NoOpLambda.INSTANCE,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        ),
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .clip(MaterialTheme.shapes.large)
                .background(AppColors.dialogBackground)
                .wrapContentHeight(),
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.padding(top = 24.dp),
            ) { page ->
                // The page's image is maxHeight tall; its text block reports its size to containerSize.
                with(TutorialPageContent(containerSize, maxHeight)) { invoke(page) }
            }

            // onSizeChanged is the outermost modifier, so the reported footer height includes both
            // paddings.
            Box(
                modifier = Modifier
                    .onSizeChanged { footerSize.value = it }
                    .fillMaxWidth()
                    .padding(vertical = 12.dp)
                    .padding(horizontal = 12.dp),
            ) {
                AppText(
                    text = stringResource(R.string.previous),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = if (pagerState.currentPage == 0) AppColors.disabledText else AppColors.secondaryText,
                        fontWeight = FontWeight.SemiBold,
                    ),
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .clip(MaterialTheme.shapes.medium)
                        .clickable(enabled = pagerState.currentPage != 0) {
                            scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
                        }
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                )

                // Page indicators
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Draws one dot per page. The current page gets an 8dp dot in the primary
                    // colour and the others get 6dp dots; aspectRatio(1f) makes each dot as tall
                    // as it is wide, so the clip draws a circle.
                    for (index in 0 until pagerState.pageCount) {
                        val size = if (index == pagerState.currentPage) 8.dp else 6.dp
                        val color = if (index == pagerState.currentPage) AppColors.primary else AppColors.indicatorInactive
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .clip(CircleShape)
                                .width(size)
                                .aspectRatio(1f)
                                .background(color),
                        )
                    }
                }

                AppText(
                    text = stringResource(if (pagerState.currentPage == pagerState.pageCount - 1) R.string.done else R.string.next),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = AppColors.primary,
                        fontWeight = FontWeight.SemiBold,
                    ),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clip(MaterialTheme.shapes.medium)
                        .clickable {
                            // Example: on page 0 of 2 the tap scrolls to page 1; on page 1 it
                            // calls onDismiss instead of scrolling.
                            if (pagerState.currentPage < pagerState.pageCount - 1) {
                                scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                            } else {
                                onDismiss()
                            }
                        }
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                )
            }
        }
    }
}


@Composable
fun SelectSoundScreen(
    navController: NavigationActions,
) {
    val viewModel: SoundPickerViewModel = hiltViewModel()
    // Passed down as a State holder, so SelectSoundContent reads the latest value itself.
    val uiState = viewModel.state.collectAsState()
    val context = LocalContext.current
    // Read once when first composed and not refreshed here. Comparing with true makes a null
    // reading count as not premium.
    val isPremium = remember { mutableStateOf(AppPreferences.isPremiumSubscribed == true) }

    // A constant key runs this once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        AdTracking.logEvent("scSelectSound_VIEW")
    }

    // Rating event; the player-use counter moves on only while it is at one
    LaunchedEffect(true) {
        AdTracking.logEvent("scSelectSound_DIALOG_Rating")
        if (AppPreferences.countTimeUsePlayer == 1) {
            // Example: a count of 1 becomes 2, so later visits skip the increment; counts of 0, 2
            // or more are left as they are.
            AppPreferences.countTimeUsePlayer = AppPreferences.countTimeUsePlayer?.plus(1)
        }
    }

    // Replaces the default back action. The back stack is popped only in the placement's
    // completion callback, after the interstitial flow ends. The composition's context must be an
    // Activity, or the cast throws.
    BackHandler {
        AdsSdk.getPlacement("scSelectSound_BACK")
            .interstitial()
            .show(context as Activity) {
                navController.popBackStack()
            }
    }

    BackgroundImageBox(
        background = painterResource(R.drawable.background_feature),
    ) {
        // The content gets Scaffold's paddingValues so it is laid out clear of the top bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                ScreenContentLambda(
                    context = context,
                    navController = navController,
                )
            },
            containerColor = AppColors.screenBackground,
            contentColor = AppColors.screenContent,
        ) { paddingValues ->
            SelectSoundContent(
                paddingValues = paddingValues,
                context = context,
                isPremium = isPremium,
                uiState = uiState,
                navController = navController,
            )
        }
    }
}
