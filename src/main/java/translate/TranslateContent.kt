/*
 * Builds the translate screen. TranslateV2Content sets up the scaffold, the tab pager, an
 * interstitial shown on back and a bottom banner, and hosts TranslateV1Content in the middle. One
 * remembered pager index drives both: index 2 shows TranslateAltSection in a fill-size column, and
 * other indices show a native ad, TranslateTopSection and the swap bar in a scrolling column. The
 * swap bar's callback is a ToggleStateAction bound to the shared view model, so a swap flips its
 * recording flag.
 */
package translate

import haki.tracker.AdsSdk
import tracking.AdTracking
import ads.AdsInline as InlineBannerAd
import ads.AdsInline as InlineNativeAd
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.lannenix.ui.screen.translate.translate.TranslateV1ViewModel
import common.TranslateScreenScaffold
import dev.norletor.haki.ads.inline.BannerCollapsible
import app.translate.history.TranslateHistory as TranslateAltSection
import app.translate.history.TranslateScreen as TranslateTopSection
import app.translate.history.swapVoiceRow as TranslateSwapBar
import dev.norletor.haki.ads.inline.NativeTemplate
import androidx.compose.ui.graphics.Color
import app.navigation3.NavigationActions
import app.theme.AppColors.colorAccent as AccentColor
import app.theme.AppColors.colorAccent as AttributionColor
import app.theme.AppColors.colorSurface as SurfaceColor
import util.heightDp

/**
 * Reads pagerState.value on every recomposition, so changing the index in the parent switches
 * between the two branches below.
 */
@Composable
fun ColumnScope.TranslateV1Content(
    pagerState: MutableState<Int>,
    navController: NavigationActions,
    onSwapped: () -> Unit
) {
    // When both calls see the same ViewModelStoreOwner, this is the same TranslateV1ViewModel
    // instance that TranslateV2Content obtains and hands to ToggleStateAction.
    val viewModel = viewModel<TranslateV1ViewModel>()
    // Collecting here makes this composable recompose when the flag changes, so the swap bar
    // always gets its current value.
    val isRecordingStateFL = viewModel.isRecordingState.collectAsState()
    val isRecordingState = remember { mutableStateOf(isRecordingStateFL.value) }
    val layoutSize = remember {
        mutableStateOf(IntSize.Zero)
    }


    val context = LocalContext.current

    // Only index 2 shows the alternate section; indices 0, 1 and any other value take this branch.
    if (pagerState.value != 2) {
        Box(
            Modifier
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            // Placement for the top inline slot, created with its second flag false; its native ad
            // is drawn with the template chosen next.
            val placement = AdsSdk.createPlacement("scTranslate_INLINE_TOP", false)
            val nativeAd = placement.native()
            // The larger template is used only when the measured height reaches 650
            val layout =
                if (heightDp(layoutSize.value) >= 650f) NativeTemplate.MD1 else NativeTemplate.SM1
            // Styling is applied to the chosen template before it reaches InlineNativeAd, and
            // Compose colors are converted to ARGB ints; the accent color is reused for button,
            // attribution and border.
            layout.buttonRadius = 20
            layout.layoutRadius = 16
            layout.layoutBackgroundColor = SurfaceColor.toArgb()
            layout.buttonColor = AccentColor.toArgb()
            layout.buttonTextColor = Color.White.toArgb()
            layout.adAttributionColor = AttributionColor.toArgb()
            layout.layoutBorderColor = AccentColor.toArgb()
            InlineNativeAd(nativeAd, layout)
        }

        Box(Modifier.padding(horizontal = 16.dp)) {
            // The last argument is true only on the first tab, index 0.
            TranslateTopSection(
                Modifier.wrapContentSize(),
                navController,
                pagerState.value == 0
            )
        }

        // Gets the raw pager index and the collected recording flag; its callback forwards to
        // onSwapped, which in TranslateV2Content toggles that flag.
        TranslateSwapBar(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(vertical = 12.dp),
            pagerState.value,
            isRecordingStateFL.value,
            { onSwapped() }
        )
    } else {
        TranslateAltSection(
            Modifier.padding(horizontal = 16.dp), navController
        )
    }
}

/**
 * Owns the pager index and passes it down, so TranslateV1Content only reads it.
 */
@Composable
fun TranslateV2Content(
    modifier: Modifier = Modifier,
    navController: NavigationActions
) {
    val viewModel = viewModel<TranslateV1ViewModel>()
    val uiState = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Keyed on a constant, so the view event is logged once when this enters composition, not on
    // each recomposition.
    LaunchedEffect(true) {
        AdTracking.logEvent("scTranslateV2_VIEW")
    }
    // Always enabled, so system back is intercepted here and navigation happens only when the
    // interstitial reports a lifecycle event.
    BackHandler(true) {
        val placement = AdsSdk.getPlacement("scTranslateV2_BACK")
        // Requires LocalContext to be an Activity; NavBackListener calls navigateUp for whichever
        // lifecycle event is delivered.
        placement.interstitial().show(
            context as Activity, onLifecycleCompleted = NavBackListener(navController)
        )
    }
    TranslateScreenScaffold(modifier, uiState.value) {
        // The tab index starts at 0 and survives recomposition through remember.
        val pagerState = remember {
            mutableStateOf(0)
        }
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.padding(horizontal = 16.dp)) {
                tabPager(pagerState)
            }
            Box(Modifier.weight(1f)) {
                // Tab 2 gets a fill-size column with no scrolling, and the other tabs scroll
                // vertically; the weight(1f) parent gives this area the height left after the
                // pager and banner.
                Column(
                    modifier = if (pagerState.value == 2) {
                        Modifier.fillMaxSize()
                    } else {
                        Modifier.verticalScroll(rememberScrollState(), enabled = true)
                    },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TranslateV1Content(
                        pagerState = pagerState,
                        navController = navController,
                        onSwapped = ToggleStateAction(viewModel)
                    )
                }
            }
            // Keeps the bottom banner above the navigation bar inset and caps its height at 80 dp.
            Box(
                Modifier
                    .navigationBarsPadding()
                    .heightIn(max = 80.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Banner from the bottom inline placement, collapsible toward the bottom edge.
                InlineBannerAd(
                    AdsSdk.getPlacement("scTranslate_INLINE_Bottom")
                        .banner(collapsible = BannerCollapsible.Position.BOTTOM)
                )
            }
        }
    }
}
