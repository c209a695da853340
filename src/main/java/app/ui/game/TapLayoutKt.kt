/*
 * Builds a three-page horizontal pager and a tab row that stay in step through one shared
 * PagerState. TapContent draws only the current page, picking GameScreen, WhistleScreen or
 * DiscoveryScreen by page index, and logs an event each time a user drag begins. TabRow draws one
 * button per TrainingTool, highlights the button at the current page, and on click logs an event
 * and jumps the pager to that index. Both functions must receive the same PagerState for the tabs
 * to follow the pages.
 */
package app.ui.game

import tracking.AdTracking as AdsSdkEvents
import app.model.TrainingTool
import app.navigation3.NavigationActions
import app.slider.AppButton as RowLabeledIconButton
import app.theme.AppColors.colorBackground
import app.theme.AppColors.colorCard
import app.theme.AppColors.colorPrimaryVariant as color_primary_variant
import ui.button.ThemeDefaults as LabeledButtonDefaults
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabRow as MaterialTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ui.discovery.Discovery as DiscoveryScreen

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TapContent(
    pagerState: PagerState,
    navController: NavigationActions,
) {
    val context = LocalContext.current
    // This is true only while a user drag on the pager is in progress, not during programmatic
    // scrolls such as the tab clicks.
    val isRecording = pagerState.interactionSource.collectIsDraggedAsState()

    val isSwipeEnabled = remember { mutableStateOf(true) }

    // The effect restarts each time dragging starts or stops, and the stop is skipped on the next
    // line, so one event is sent per drag start.
    LaunchedEffect(key1 = isRecording.value) {
        if (!isRecording.value) return@LaunchedEffect

        AdsSdkEvents.logEvent(
            when (pagerState.currentPage) {
                // The name comes from the page where the drag began, so a drag starting on page 1
                // sends "scGame_SLIDE_Whistle", and any index other than 0 or 1 falls to
                // Discovery.
                0 -> {
                    "scGame_SLIDE_" + "Clicker"
                }

                1 -> {
                    "scGame_SLIDE_" + "Whistle"
                }

                else -> {
                    "scGame_SLIDE_" + "Discovery"
                }
            }
        )
    }

    HorizontalPager(
        state = pagerState,
        userScrollEnabled = isSwipeEnabled.value
    ) { page ->
        // Pages other than the current one stay empty
        if (page != pagerState.currentPage)
            // While a swipe is in progress, the incoming page therefore shows blank until
            // pagerState reports it as currentPage.
            return@HorizontalPager

        // The when has no else branch, so an index above 2 renders nothing.
        when (page) {
            0 -> {
                Box(
                    modifier = Modifier
                        .padding(
                            horizontal = 16.dp
                        )
                ) {
                    GameScreen(
                        navController = navController,
                    )
                }
            }

            1 -> {
                WhistleScreen(
                    parentPagerState = pagerState,
                    navController = navController,
                )
            }

            2 -> {
                DiscoveryScreen(
                    parentPagerState = pagerState
                )
            }
        }

    }
}


@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabRow(
    pagerState: PagerState
) {
    // This order fixes the page indices 0, 1 and 2, which must match the branches in TapContent.
    val items = listOf(TrainingTool.Clicker, TrainingTool.Whistle, TrainingTool.Discovery)
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // The indicator and divider are empty, so the selected tab is shown only by its button color.
    MaterialTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 10.dp),
        containerColor = Color.Transparent,
        indicator = {},
        divider = {}
    ) {

        // The click event appends the localized label, so the logged name depends on the device
        // language.
        items.forEachIndexed { index, tabType ->
            RowLabeledIconButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                onClick = {
                    AdsSdkEvents.logEvent("scGame_CLICK_" + context.getString(tabType.labelRes))
                    coroutineScope.launch {
                        // scrollToPage jumps without animation, and because it suspends it runs in
                        // the remembered scope.
                        pagerState.scrollToPage(index)
                    }
                },
                text = context.getString(tabType.labelRes),
                shape = when (index) {
                    // The first tab rounds its left corners, index 2 its right corners and any
                    // other tab is square, so the three tabs form one segmented bar.
                    0 -> {
                        RoundedCornerShape(topStart = 8.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 8.dp)
                    }

                    2 -> {
                        RoundedCornerShape(topStart = 0.dp, topEnd = 8.dp, bottomEnd = 8.dp, bottomStart = 0.dp)
                    }

                    else -> {
                        RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp)
                    }
                },
                colors = LabeledButtonDefaults.colors().copy(
                    if (pagerState.currentPage == index) color_primary_variant else colorBackground,
                    colorCard
                ),
                padding = PaddingValues(vertical = 0.dp),
                contentPadding = PaddingValues(0.dp),
                textStyle = TextStyle(
                    fontWeight = FontWeight.SemiBold
                ),
                elevation = LabeledButtonDefaults.elevation().copy(0.dp, 0.dp)
            )
        }
    }
}
