/*
 * Builds the training home screen in Compose: a scrollable column with a start-training card,
 * which holds an endless horizontal carousel of training programs, followed by a two-per-row grid
 * of training videos. TrainingHomeScreen collects the video and lesson lists from GameViewModel
 * and passes them down. StartTrainingSection wraps LessonsList, which draws each page with
 * TrainingProgramCard. A lesson card click and the start button share one callback: it shows an
 * interstitial ad and then runs ShowInterstitialOnAction. Each VideoRewardButton reads
 * AppPreferences to choose between direct navigation, an interstitial or a rewarded ad.
 */
package app.ui.game

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ads.fullscreen.FullscreenAdLoader
import com.example.lannenix.ui.screen.game.GameViewModel
import app.navigation.destinations.VideoTrainingDestination
import haki.tracker.AdsSdk
import norletor.lannenix.petjokes.humantodog.R
import kotlin.math.absoluteValue
import logging.Logger as LogFacade
import app.navigation3.NavigationActions
import app.preferences.AppPreferences
import app.model.TrainingProgram
import routing.navigateTo
import app.theme.AppColors
import app.video.VideoModel
import tracking.AdTracking

/**
 * Draws one video tile and its caption, and decides on click how the video is reached. Both
 * preference reads happen at click or composition time, so a changed reward list shows up only
 * after recomposition.
 */
@Composable
fun VideoRewardButton(navController: NavigationActions, video: VideoModel, modifier: Modifier) {
    val context = LocalContext.current

    Column(modifier) {
        Box(modifier = Modifier
            .aspectRatio(.6f)
            .clip(RoundedCornerShape(10))
            .background(AppColors.colorCard)
            .clickable {
                // The placement is fetched on every click; the same builder later supplies either
                // its interstitial or its rewarded variant, depending on the branch taken.
                val builder = AdsSdk.getPlacement("scTraininghome_Video_CLICK")

                AdTracking.logEvent("tg_CLICK_SelectLesson")

                // Premium users skip ads entirely and navigate straight to the video route built
                // from this VideoModel.
                if (AppPreferences.isPremiumSubscribed!!) {
                    navController.navigateTo(context, VideoTrainingDestination.createRoute(video))
                } else {
                    val rewardVideos = AppPreferences.videoTrainingReward
                    // Only a non-null reward list that lacks this id takes the interstitial path.
                    // A null list, or a list that already holds the id, falls through to the
                    // rewarded-ad branch below.
                    if (rewardVideos != null && !rewardVideos.contains(video.idVideo)) {
                        // Casting the context to Activity throws ClassCastException if the
                        // composition is not hosted by an Activity; both ad branches share this
                        // requirement.
                        FullscreenAdLoader.show(
                            builder.interstitial(),
                            activity = context as Activity,
                            onComplete = VideoLaunchAction(context, video, navController)
                        )
                    } else {
                        FullscreenAdLoader.show(
                            builder.rewarded(),
                            activity = context as Activity,
                            onComplete = ClickerRewardHandler(context, video, navController = navController)
                        )
                    }
                }
            }) {

            val iconTint = AppColors.colorPrimary
            Icon(
                Icons.Filled.Star,
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd),
                tint = iconTint
            )
            // Box children are drawn in order, so this full-size cropped thumbnail covers anything
            // declared before it, and everything declared after it is drawn on top.
            Image(
                painter = painterResource(video.imageRaw),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Icon(
                Icons.Filled.PlayArrow,
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                tint = iconTint
            )
            // Read again here for display: when the id is in the reward list, a full-size
            // success-colored layer and a small round badge are drawn over the thumbnail and play
            // icon.
            val rewardVideos = AppPreferences.videoTrainingReward
            if (rewardVideos != null && rewardVideos.contains(video.idVideo)) {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.colorSuccess))

                // Clipping runs before the padding, so the circle is clipped from the outer 26dp
                // box and the 6dp padding insets the image inside it.
                Image(
                    painter = painterResource(R.drawable.ic_video_reward),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clip(CircleShape)
                        .padding(6.dp)
                        .size(26.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
        Text(text = video.name)
    }
}

/**
 * Shows the training programs as an endless strip of fixed-width cards. It expects a non-empty
 * list, because the page index is taken modulo trainings.size and an empty list makes that throw
 * ArithmeticException.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LessonsList(modifier: Modifier = Modifier, trainings: List<TrainingProgram>, onItemClicked: () -> Unit) {

    val scope = rememberCoroutineScope()
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Integer division in dp: a 360dp-wide screen gives (360 - 32) / 3 = 109dp per card, so three
    // cards roughly fill the width.
    val itemWidth = (screenWidth - 32) / 3 // divide by 3
    // Starts in the middle of an effectively endless pager so it can be swiped both ways
    val pagerState = rememberPagerState(initialPage = Int.MAX_VALUE / 2) {
        Int.MAX_VALUE
    }

    // Keyed on currentPage, so the effect restarts and logs once each time the settled page
    // changes.
    LaunchedEffect(key1 = pagerState.currentPage) {
        LogFacade.debug("pagerState.currentPage ${pagerState.currentPage}")
    }


    HorizontalPager(
        state = pagerState, modifier = modifier,
        pageSize = PageSize.Fixed(itemWidth.dp),
    ) {
        // The +1 makes the page just right of currentPage score zero. With currentPage 10 and
        // fraction 0, page 11 gives 0 and pages 10 and 12 give 1; the fraction shifts these
        // continuously while dragging.
        val pageOffset =
            ((pagerState.currentPage - it + 1) + pagerState.currentPageOffsetFraction).absoluteValue
        val shape = MaterialTheme.shapes.medium
        // pageOffset is a key, so the layer block is rebuilt on every scroll frame in which the
        // offset changes; otherwise it is reused across recompositions.
        val layerBlock = remember(shape, pageOffset, it, pagerState) {
            ScaleLayerBlock(shape, pageOffset, it, pagerState)
        }

        // Height is half the screen width (180dp on a 360dp screen), independent of itemWidth.
        TrainingProgramCard(
            modifier = Modifier
                .size(itemWidth.dp, (screenWidth * 0.5f).dp)
                .graphicsLayer(layerBlock),
            trainingProgram = trainings[it % trainings.size],
            onItemClicked = LessonClickHandler(scope, onItemClicked, pagerState, it)
        )
    }
}

/**
 * Entry composable for the screen. viewModel() returns the GameViewModel of the nearest
 * ViewModelStoreOwner, and collectAsState recomposes this tree whenever either list emits.
 */
@Composable
fun TrainingHomeScreen(navController: NavigationActions) {
    val context = LocalContext.current
    val gameViewModel: GameViewModel = viewModel()
    val videos = gameViewModel.trainingVideos.collectAsState().value
    val trainings = gameViewModel.lessons.collectAsState().value

    // The two background calls stack: the color applied after verticalScroll is drawn over the
    // fixed beige behind the scrolling content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF1EFE6))
            .verticalScroll(rememberScrollState())
            .background(AppColors.colorBackground)
    ) {

        // 2. Training Cards
        StartTrainingSection(
            modifier = Modifier.padding(vertical = 16.dp),
            trainings = trainings,
            onStartTraining = {
                val builder =
                    AdsSdk.getPlacement("scTraininghome_StartTraining_CLICK")

                FullscreenAdLoader.show(
                    builder.interstitial(),
                    activity = context as Activity,
                    onComplete = ShowInterstitialOnAction(
                        context, navigation = navController
                    )
                )
            }
        )

        // 3. Feature Section
        Spacer(modifier = Modifier.padding(16.dp))
        // Section header placed above the video grid.
        Text(
            text = stringResource(R.string.videos),
            modifier = Modifier,
            style = MaterialTheme.typography.bodySmall
        )
        // Each window becomes one Row, and weight(1f) splits it evenly. With five videos the rows
        // are [0,1], [2,3] and [4], and the lone fifth tile takes the whole row width.
        Column(modifier = Modifier.fillMaxHeight()) {

            // Two videos per row; a trailing odd video gets a row of its own
            videos.windowed(2, 2, partialWindows = true).forEach {


                Row(modifier = Modifier) {

                    it.forEach { VideoModel ->
                        VideoRewardButton(
                            navController,
                            VideoModel,
                            Modifier.wrapContentHeight().padding(4.dp).weight(1f)
                        )
                    }
                }
            }
        }

    }
}

/**
 * A clickable card for one training program, tinted with its theme color and bordered in the
 * primary color.
 */
@Composable
fun TrainingProgramCard(
    modifier: Modifier = Modifier, trainingProgram: TrainingProgram, onItemClicked: () -> Unit
) {
    Card(
        onClick = onItemClicked,
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(
            containerColor = Color(trainingProgram.themeColor),
            contentColor = AppColors.colorTextPrimary
        ),
        border = BorderStroke(1.5.dp, AppColors.colorPrimary),
    ) {


        Box(Modifier.fillMaxSize()) {
            // Fills the card and is scaled to full width, so a tall card shows the thumbnail
            // cropped or letterboxed vertically rather than stretched.
            Image(
                painter = painterResource(trainingProgram.thumbnail),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.BottomCenter),
                contentScale = ContentScale.FillWidth
            )
            // Declared after the image, so the description sits on top of it at the bottom; the
            // shadow is offset 2px right and down with a 4px blur.
            Text(
                text = trainingProgram.description,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(8.dp, 12.dp),
                style = MaterialTheme.typography.bodySmall.copy(
                    shadow = Shadow(AppColors.colorShadow, Offset(2f, 2f), 4f)
                )
            )
        }

    }
}

/**
 * The primary-colored card that heads the screen. Its carousel and its button both receive
 * onStartTraining, so tapping any lesson card acts exactly like pressing start.
 */
@Composable
fun StartTrainingSection(
    modifier: Modifier = Modifier, trainings: List<TrainingProgram>, onStartTraining: () -> Unit
) {

    Card(
        modifier.padding(2.dp),
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(
            containerColor = AppColors.colorPrimary,
            contentColor = AppColors.colorTextSecondary
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
        ) {
            Text(
                text = stringResource(R.string.training_your_dog), modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 24.dp
                    ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Normal)
            )

            Text(
                text = stringResource(R.string.training_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp, 12.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall.copy(
                    color = AppColors.colorCard,
                    fontWeight = FontWeight.Bold
                )
            )

            // Arguments are positional: the modifier, then the list, then the click callback that
            // LessonsList calls onItemClicked.
            LessonsList(
                Modifier.padding(bottom = 24.dp), trainings, onStartTraining
            )

            // The full-width button under the carousel, with 18dp side margins and 12dp inner
            // padding on every side.
            Button(
                onClick = onStartTraining,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp),
                shape = MaterialTheme.shapes.medium,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.colorAccent,
                    contentColor = AppColors.colorTextPrimary
                ),
                contentPadding = PaddingValues(12.dp, 12.dp, 12.dp, 12.dp)
            ) {
                Text(text = stringResource(R.string.start_training))
            }
        }
    }
}
