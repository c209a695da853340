/*
 * Shows a training program's detail screen with a looping carousel of video cards. VideoPager
 * fakes an endless loop: MaxIntProvider gives the pager Int.MAX_VALUE pages, and each page index
 * is mapped onto the video list by modulo. PagerPageEffect shrinks and fades cards as they move
 * away from the center. TrainingDetailScreen hands the program to its view model once and sends
 * every back action through an interstitial ad before navigating up.
 */
package com.example.lannenix.ui.screen.training

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk
import app.slider.ScreenContainer
import imageloading.rememberImagePainter
import logging.Logger
import app.model.TrainingProgram
import app.theme.AppColors.cardContent as CardContentColor
import app.theme.AppColors.colorCard as DefaultCardColor
import app.theme.AppColors.colorBackground as ScreenBackground
import app.theme.AppColors.colorOnBackground as ScreenContent
import app.video.VideoModel
import kotlinx.coroutines.launch
import kotlin.math.abs

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VideoPager(
    modifier: Modifier,
    training: TrainingProgram,
    onVideoClicked: (VideoModel) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    // Three pages fit across the screen; for example, a 360dp-wide screen gives 120dp pages, each
    // capped at 180dp tall by the item modifier below.
    val itemWidth = screenWidth / 3
    // Start in the middle of a practically endless pager so it can be scrolled both ways
    val pagerState = rememberPagerState(initialPage = Int.MAX_VALUE / 2, pageCount = MaxIntProvider)

    // Keyed on currentPage, so the log runs again each time the settled page changes.
    LaunchedEffect(key1 = pagerState.currentPage) {
        Logger.d("pagerState.currentPage ${pagerState.currentPage}")
    }

    Box(modifier = modifier) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.align(Alignment.Center),
            pageSize = PageSize.Fixed(itemWidth.dp)
        ) { page ->

            // The centered page is the one after the current page
            val offsetFraction =
                abs(pagerState.currentPageOffsetFraction + (pagerState.currentPage - page + 1))
            val shape = MaterialTheme.shapes.medium
            val itemModifier = Modifier.width(itemWidth.dp).heightIn(max = (screenWidth * 0.5f).dp)
            // Keyed on offsetFraction, so a new effect is built as the drag moves. For example,
            // with currentPage 10 and no drag, page 11 gets 0 (scale 1, alpha 1), while pages 10
            // and 12 get 1 (scale 0.85, alpha 0.8).
            val pageEffect = remember(shape, offsetFraction, page, pagerState) {
                PagerPageEffect(shape, offsetFraction, page, pagerState)
            }

            // Page indices wrap onto the video list with a non-negative modulo, so an empty list
            // throws. With three videos, the starting page Int.MAX_VALUE / 2 maps to video 0.
            VideoCard(video = training.videos[page.mod(training.videos.size)], color = Color(training.themeColor), onVideoClicked = {
                coroutineScope.launch {
                    // Scrolling to page - 1 centers the tapped card, since the center sits one
                    // page after currentPage. The callback below still fires at once with the same
                    // video.
                    pagerState.animateScrollToPage(page - 1)
                }
                onVideoClicked(training.videos[page.mod(training.videos.size)])
            }, modifier = itemModifier.graphicsLayer(pageEffect))
        }
    }
}

/**
 * Card filled with the given color that shows the video's image unscaled and centered; the painter
 * gets both the remote URL and the raw resource.
 */
@Composable
fun VideoCard(
    modifier: Modifier = Modifier,
    video: VideoModel,
    color: Color = DefaultCardColor,
    onVideoClicked: () -> Unit
) {
    Card(
        onClick = onVideoClicked,
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(
            containerColor = color,
            contentColor = CardContentColor,
        ),
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = rememberImagePainter(video.imageUrl, painterResource(video.imageRaw)),
                contentDescription = null,
                modifier = Modifier.fillMaxHeight().align(Alignment.Center),
                contentScale = ContentScale.None,
            )
        }
    }
}

/**
 * The context is cast to Activity, so this screen must be hosted in an Activity or the cast
 * throws.
 */
@Composable
fun TrainingDetailScreen(
    navController: NavigationActions,
    trainingProgram: TrainingProgram,
) {
    val context = LocalContext.current
    val activity = context as Activity
    val viewModel: TrainingDetailViewModel = viewModel()
    val uiState by viewModel.state.collectAsState()
    // Remembered once, yet it reads uiState lazily, so it follows later state emissions without
    // being rebuilt.
    val training = remember { derivedStateOf { uiState.training } }

    // The top-bar button and the system back both run this: the interstitial shows first, and
    // navigateUp runs in its completion callback.
    val onBackClicked: () -> Unit = {
        val placement = AdsSdk.getPlacement("scTraining_Back_CLICK").interstitial()
        placement.show(context as Activity) { navController.navigateUp() }
    }

    // The constant key runs this once per entry into composition: it logs the view and pushes the
    // program into the view model, which then drives uiState.
    LaunchedEffect(true) {
        AdsSdk.logEvent("scTrainingDetail_VIEW")

        viewModel.setTraining(trainingProgram)

    }

    BackHandler { onBackClicked() }

    ScreenContainer {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { ExerciseButtonBox(onBackClicked) },
            containerColor = ScreenBackground,
            contentColor = ScreenContent,
            content = newTrainingDetailScaffold(
                viewModel.state.collectAsState(), training, context, navController, trainingProgram, activity
            ),
        )
    }
}
