/*
 * Draws the training programs list and shows a full-screen ad before opening a program or leaving
 * the screen. TrainingProgramsScreen loads programs through the view model once and renders its
 * state flow, and TrainingTrainingsContent sorts them by level into TrainingProgramItem cards.
 * Tapping a locked program shows a rewarded ad whose ProgramCompletionHandler navigates and
 * updates state; any other tap shows an interstitial whose RewardResultHandler only navigates.
 * System back and the top bar button both show the back interstitial before popping.
 */
package com.example.lannenix.ui.screen.training

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import haki.tracker.AdsSdk
import app.slider.ScreenContainer
import ads.fullscreen.FullscreenAdLoader
import norletor.lannenix.petjokes.humantodog.R
import app.model.TrainingProgram
import app.model.TrainingState
import app.navigation3.NavigationActions
import app.theme.AppColors
import tracking.AdTracking

/**
 * Draws one program card tinted with the program's own themeColor. Box children are layered in
 * order, so the thumbnail sits at the back, the text and completed badge go over it, and the
 * locked overlay with its reward icon lies on top.
 */
@Composable
fun TrainingProgramItem(
    modifier: Modifier = Modifier,
    training: TrainingProgram,
    onItemClicked: () -> Unit
) {
    Card(
        onClick = onItemClicked,
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(
            containerColor = Color(training.themeColor),
            contentColor = AppColors.cardContent
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The thumbnail is anchored bottom-right and fills the card height below a 12 dp top
            // gap; it is scaled to that height, so its width follows its aspect ratio.
            Image(
                painter = painterResource(training.thumbnail),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxHeight()
                    .align(Alignment.BottomEnd),
                contentScale = ContentScale.FillHeight
            )

            // The text column is limited to the left 60 percent of the width, so long names wrap
            // before reaching the thumbnail. The level gets a zero prefix, so level 3 shows as
            // "Level 03".
            Column(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .fillMaxHeight()
                    .fillMaxWidth(0.6f)
                    .padding(16.dp)
            ) {
                // Training Name
                Text(
                    text = training.name,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.titleLarge.copy(
                        shadow = Shadow(color = AppColors.textShadow, offset = Offset(2f, 2f))
                    )
                )

                // Training Level
                Text(
                    text = "Level 0${training.level}",
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodySmall.copy(
                        shadow = Shadow(color = AppColors.textShadow, offset = Offset(2f, 2f))
                    )
                )
                Spacer(modifier = Modifier.weight(1f))
            }

            // If the training is completed, show the "COMPLETED" label
            if (training.state == TrainingState.COMPLETED) {
                // Only the top-end and bottom-start corners are rounded; the other two stay
                // square.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clip(RoundedCornerShape(topEnd = 12.dp, bottomStart = 12.dp))
                        .background(AppColors.completedBackground)
                        .padding(horizontal = 10.dp, vertical = 4.dp)
                ) {
                    Text(
                        text = stringResource(R.string.completed).uppercase(),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            // Locked trainings get a dimmed overlay and a reward icon
            if (training.state == TrainingState.NEED_REWARDED) {
                // The overlay covers the whole card, text included, but has no click handling, so
                // taps still reach the card's onClick and start the rewarded ad flow.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0x99DFDFDF))
                )
                // The padding comes after the clip, so the 26 dp icon sits inside a 38 dp circle
                // (26 + 6 + 6).
                Image(
                    painter = painterResource(R.drawable.ic_video_reward),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clip(CircleShape)
                        .padding(6.dp)
                        .size(26.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}


/**
 * Screen entry point. viewModel() returns the instance held by the current ViewModelStoreOwner, so
 * it survives recomposition, and collectAsState recomposes the list on every new state emission.
 */
@Composable
fun TrainingProgramsScreen(navController: NavigationActions) {
    // LocalContext must be an Activity here or this cast throws; the activity is passed down as
    // the host for the item ads.
    val activity = LocalContext.current as Activity
    val viewModel: TrainingProgramsViewModel = viewModel()
    val uiState by viewModel.state.collectAsState()

    val context = LocalContext.current

    // The constant key runs this once when the screen enters composition, not on recompositions;
    // leaving and coming back runs it again, logging the view and reloading programs.
    LaunchedEffect(true) {
        AdTracking.logEvent("scTrainingProgram_VIEW")
        viewModel.loadTrainings()
    }

    // System back shows an interstitial before leaving the screen
    BackHandler {
        // While this screen is composed, system back is intercepted, so the stack pops only when
        // the loader calls PopBackOnResult, for any event it reports.
        val ad = AdsSdk.getPlacement("scTrainingPrograms_Back_CLICK").interstitial()
        FullscreenAdLoader.show(
            ad,
            context as Activity,
            onComplete = PopBackOnResult(navController)
        )
    }

    ScreenContainer {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TrainingTopBarContent(context, navController)
            },
            bottomBar = {},
            containerColor = AppColors.colorPrimary,
            contentColor = AppColors.colorOnPrimary
        ) { paddingValues ->
            TrainingTrainingsContent(activity, context, uiState.trainings, viewModel, navController, paddingValues)
        }
    }
}

/**
 * Renders the sorted list and picks the ad per tap: NEED_REWARDED programs get the rewarded
 * placement with ProgramCompletionHandler, and every other state gets the interstitial with
 * RewardResultHandler.
 */
@Composable
private fun  TrainingTrainingsContent(
    activity: Activity,
    context: Context,
    trainings: List<TrainingProgram>,
    viewModel: TrainingProgramsViewModel,
    navController: NavigationActions,
    paddingValues: PaddingValues
) {
    // The list is padded by the scaffold insets. sortedBy is stable, so levels 2, 1, 2 become 1,
    // 2, 2, with the two level-2 programs keeping their incoming order.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        // The list is ordered by the level from TrainingTitleGetter and re-sorted each time this
        // content recomposes.
        items(trainings.sortedBy(TrainingTitleGetter)) { training ->
            TrainingProgramItem(
                training = training,
                onItemClicked = {
                    if (training.state == TrainingState.NEED_REWARDED) {
                        FullscreenAdLoader.show(
                            AdsSdk.getPlacement("scTrainingPrograms_Item_CLICK").rewarded(),
                            activity,
                            onComplete = ProgramCompletionHandler(navController, context, training, viewModel)
                        )
                    } else {
                        // Every state other than NEED_REWARDED, COMPLETED included, takes this
                        // interstitial path and navigates without changing state.
                        FullscreenAdLoader.show(
                            AdsSdk.getPlacement("scTrainingPrograms_Item_CLICK").interstitial(),
                            activity,
                            onComplete = RewardResultHandler(context, training, navController)
                        )
                    }
                }
            )
        }
    }
}
