/*
 * Builds the body of the training detail screen as a composable lambda, which the caller invokes
 * with its content padding. The detail state goes through showState to decide what is drawn. The
 * nullable program state fills the header image, title and description. Below them, either a video
 * pager or an empty spacer takes the leftover height, which keeps the start button and the bottom
 * banner at the end of the column. Both the video click and the start button show an interstitial
 * ad first, and then open the player route for the same program.
 */
package com.example.lannenix.ui.screen.training

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ads.AdsInline
import ads.fullscreen.FullscreenAdLoader
import app.model.TrainingProgram
import app.navigation.destinations.TrainingPlayerRoute
import app.slider.showState
import app.theme.AppColors
import dev.norletor.haki.controller.placement.Placement
import haki.tracker.AdsSdk
import norletor.lannenix.petjokes.humantodog.R
import routing.navigateTo
import app.navigation3.NavigationActions
import training.player.ExerciseLambdas

/**
 * The states are read only inside the returned lambda, so each recomposition of it sees their
 * current values. The video parameter is the program passed to the player route, separate from
 * uiState.
 */
@Composable
fun newTrainingDetailScaffold(
    detailState: State<TrainingDetailViewModel.TrainingsState>,
    uiState: State<TrainingProgram?>,
    context: Context,
    viewModel: NavigationActions,
    video: TrainingProgram,
    activity: Activity
): @Composable (PaddingValues) -> Unit {
    // The lambda parameter is the caller's padding, applied around showState so that whatever
    // showState draws is inset by it.
    return { it ->
        showState(modifier = Modifier.padding(it), state = detailState.value) {
            // While the program is null, the header falls back to R.drawable.dog_2 on
            // AppColors.colorAccent. The image takes a third of the column height and is kept
            // square by aspectRatio(1f).
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Header Image
                Image(
                    painter = painterResource(id = uiState.value?.thumbnail ?: R.drawable.dog_2),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .fillMaxHeight(0.33f)
                        .aspectRatio(1f)
                        .clip(RectangleShape)
                        .background(
                            uiState.value?.themeColor?.let { Color(it) } ?: AppColors.colorAccent
                        )
                )

                // Name and description show empty text while uiState is still null, so nothing
                // fails before the program arrives.
                Text(
                    text = uiState.value?.name ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = MaterialTheme.colorScheme.onBackground, fontSize = 15.sp
                    )
                )

                Text(
                    text = uiState.value?.description ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(top = 8.dp),
                    style = MaterialTheme.typography.bodySmall.copy(color = AppColors.colorIcon)
                )

                // Good Examples Section

                val videoSize = detailState.value.training?.videos?.size ?: 0
                // The count comes from the detail state, not from uiState. For example, a training
                // with 3 videos shows the heading and pager, while a null list or 0 videos falls
                // through to the Spacer.
                if (videoSize > 0) {
                    Text(
                        text = stringResource(id = R.string.good_examples),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp, vertical = 16.dp),
                        style = MaterialTheme.typography.titleSmall.copy(
                            color = MaterialTheme.colorScheme.onBackground, fontSize = 15.sp
                        )
                    )

                    // The weight(1f, true) modifier makes the pager fill the height left between
                    // the header and the button. uiState must be non-null whenever the detail
                    // state has videos, because it is unwrapped with !! here. The click does not
                    // use which video was tapped, and it opens the player for the same program as
                    // the start button.
                    VideoPager(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f, true),
                        training = uiState.value!!,
                        onVideoClicked = {
                            AdsSdk.getPlacement("scTraining_Video_CLICK")
                                .let(Placement::interstitial).let {
                                    // context must be an Activity here, or the cast throws. The
                                    // player route opens once the ad is closed or failed.
                                    FullscreenAdLoader.show(
                                        it,
                                        activity = context as Activity,
                                        onComplete = {
                                            viewModel.navigateTo(
                                                context = context,
                                                route = TrainingPlayerRoute.buildRoute(video)
                                            )
                                        }
                                    )
                                }
                        }
                    )
                }
                else {
                    // The Spacer takes the same weight as the pager, so the button and banner stay
                    // at the bottom when there are no videos.
                    Spacer(modifier = Modifier
                        .weight(1f, true)
                    )
                }
                // Start Exercise Button
                Button(
                    onClick = {
                        AdsSdk.getPlacement("scTrainingDetail_StartExercise_CLICK")
                            .let(Placement::interstitial).let {
                                // This call passes the activity parameter directly, so it needs no
                                // cast. The route opens only from onComplete, after the
                                // interstitial flow ends.
                                FullscreenAdLoader.show(
                                    it,
                                    activity = activity,
                                    onComplete = {
                                        viewModel.navigateTo(
                                            context = context,
                                            route = TrainingPlayerRoute.buildRoute(video)
                                        )
                                    }
                                )
                            }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 24.dp),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.colorPrimary,
                        contentColor = AppColors.colorTextPrimary
                    ),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp),
                    contentPadding = PaddingValues(12.dp),
                    content = ExerciseLambdas.startExerciseLambda
                )
                // The inline banner sits last in the column, under the button, and its placement
                // is looked up by key on each recomposition.
                AdsInline(AdsSdk.getPlacement("scTrainingDetail_INLINE_Bottom").banner())
            }
        }
    }
}
