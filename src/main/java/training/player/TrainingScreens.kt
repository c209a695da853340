/*
 * Builds the Compose screen shown after a training session, with a rating card of five numbered
 * chips, an animated hand hint, and Retry and Finish buttons. TrainingCompleteScreen owns the
 * screen state: the rating, which starts at 4, the hint flag and the measured content size. It
 * passes that state down as MutableState, so the content writes the chosen rating back and
 * RateCard recomposes from it. The back arrow and the system back both go through an interstitial
 * ad placement, which is handed navigateUp as its callback. A view event is tracked once when the
 * screen enters composition.
 */
package training.player

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import haki.tracker.AdsSdk
import app.slider.ScreenContainer
import norletor.lannenix.petjokes.humantodog.R
import app.model.TrainingProgram
import app.navigation3.NavigationActions
import app.preferences.TrainingPreferences
import app.theme.AppColors
import tracking.AdTracking

/**
 * Two equal buttons. Each weight(1f) takes half of the width left after the 8dp spacer. The
 * callbacks are passed straight through, so the caller decides what Retry and Finish do.
 */
@Composable
fun RetryFinishButtons(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
    onFinish: () -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Button(
            onClick = onRetry,
            modifier = Modifier.weight(1f),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.colorPrimary, contentColor = AppColors.colorOnSurface),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp),
            contentPadding = PaddingValues(12.dp)
        ) {
            Text("Retry", fontSize = 16.sp)
        }
        Spacer(Modifier.width(8.dp))
        Button(
            onClick = onFinish,
            modifier = Modifier.weight(1f),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.colorPrimary, contentColor = AppColors.colorOnSurface),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp),
            contentPadding = PaddingValues(12.dp)
        ) {
            Text("Finish", fontSize = 16.sp)
        }
    }
}

@Composable
fun HandClickerHint(modifier: Modifier = Modifier) {
    // Bounces the hand up and down while shrinking it slightly
    val transition = rememberInfiniteTransition(label = "")
    // The offset runs from 0 to 10 over 600ms and then back, so one full bounce takes 1200ms. At
    // offset 10 the image is lifted by 10dp and drawn at 60 - 5 = 55dp. At offset 0 it sits at
    // 60dp.
    val handOffset by transition.animateFloat(
        initialValue = 0f,
        targetValue = 10f,
        animationSpec = infiniteRepeatable(
            tween(600, easing = FastOutLinearInEasing),
            RepeatMode.Reverse
        ),
        label = ""
    )
    Row(
        modifier = modifier
    ) {
        // With spacers weighted 3 to 1, three quarters of the free width goes to the left of the
        // hand and one quarter to the right, which puts the hand right of centre.
        Spacer(Modifier.weight(3f))
        Image(
            painter = painterResource(R.drawable.img_hand_clicker),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = handOffset.dp)
                .size((60 - handOffset / 2).dp)
        )
        Spacer(Modifier.weight(1f))
    }
}

@Composable
fun RateCard(
    modifier: Modifier = Modifier,
    rating: Int,
    ratingSelected: Boolean,
    onRateChange: (Int) -> Unit
) {
    Box(modifier = modifier) {
        // The 30dp bottom padding leaves room inside the Box below the card, where the hint
        // aligned to BottomCenter can sit and overlap it.
        Card(
            modifier = Modifier.padding(bottom = 30.dp),
            shape = MaterialTheme.shapes.medium,
            colors = CardDefaults.cardColors(containerColor = AppColors.colorCard, contentColor = AppColors.colorHighlight),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            // Only 1 to 4 have their own icon and label. Any other value, including 0, a negative
            // number or anything above 5, falls through to the fifth icon and "Excellent!".
            val (ratingIcon, ratingText) = when (rating) {
                1 -> R.drawable.img_training_rate_1 to "Poor"
                2 -> R.drawable.img_training_rate_2 to "Fair"
                3 -> R.drawable.img_training_rate_3 to "Good"
                4 -> R.drawable.img_training_rate_4 to "Very Good"
                else -> R.drawable.img_training_rate_5 to "Excellent!"
            }
            Row {
                Spacer(Modifier.weight(1f))
                // The circle is 24% of the row width and square through aspectRatio. It has a
                // solid green border and the same green at alpha 0x80, about half opacity, as a
                // fill. ContentScale.None draws the drawable at its own size, centred and cut by
                // the circle clip.
                Image(
                    painter = painterResource(ratingIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .fillMaxWidth(0.24f)
                        .aspectRatio(1f)
                        .clip(CircleShape)
                        .border(4.dp, Color(0xFF02BE87), CircleShape)
                        .background(Color(0x8002BE87)),
                    contentScale = ContentScale.None
                )
                Spacer(Modifier.weight(1f))
            }
            Text(
                ratingText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp),
                style = MaterialTheme.typography.titleMedium.copy(color = AppColors.colorHighlight, textAlign = TextAlign.Center)
            )
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 10.dp)
            ) {
                // Every chip numbered up to and including the current rating uses the accent
                // colour, so a rating of 3 fills chips 1, 2 and 3. The card stores nothing itself.
                // A tap only reports the chip number, and the caller must pass it back in as
                // rating for the colours to change. Because clip and background come before
                // clickable, the tap area and ripple cover the whole pill, including the inner
                // vertical padding.
                for (i in 1..5) {
                    Text(
                        i.toString(),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 2.dp)
                            .clip(CircleShape)
                            .background(if (i <= rating) AppColors.colorAccent else AppColors.colorDivider)
                            .clickable {
                                onRateChange(i)
                            }
                            .padding(vertical = 4.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleSmall.copy(color = AppColors.colorOnSurface)
                    )
                }
            }
        }
        // The hint is drawn after the card, so it appears on top of it. It shows only while
        // ratingSelected is true.
        if (ratingSelected) HandClickerHint(Modifier.align(Alignment.BottomCenter))
    }
}

@Composable
fun TrainingCompleteScreen(
    navController: NavigationActions,
    trainingProgram: TrainingProgram
) {
    val context = LocalContext.current
    // remember keeps this across recompositions but not across a configuration change. Each fresh
    // entry into composition starts again at 4, "Very Good".
    val rating = remember { mutableStateOf(4) }
    // The preference is read once, on first composition. Later changes to the stored value do not
    // reach this state.
    val ratingSelected = remember { mutableStateOf(TrainingPreferences.isShownClickRateTutorial!!) }
    val contentSize = remember { mutableStateOf(IntSize.Zero) }
    // Both sizes come from the screen width in dp. A 360dp screen gives a threshold of 90 and a
    // maxIconSize of about 118.8.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.toFloat()
    val threshold = screenWidthDp * 0.25f
    val maxIconSize = screenWidthDp * 0.33f

    // The context is cast to Activity, so this composable must be hosted in an Activity.
    // navigateUp is given to show as its completion callback, so leaving the screen is up to the
    // ad placement calling it back.
    fun onBack() {
        AdsSdk.getPlacement("scFinishTrain_Back_CLICK").interstitial()
            .show(context as Activity) { navController.navigateUp() }
    }

    // The key is a constant, so the event fires once per entry into composition and not on
    // recomposition.
    LaunchedEffect(true) { AdTracking.track("scTrainingComplete_VIEW") }

    // System back takes the same ad-then-navigate path as the top bar arrow.
    BackHandler { onBack() }

    ScreenContainer {
        // The padding the Scaffold provides is forwarded to the content so it is laid out below
        // the top bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                IconButton(onClick = { onBack() }) { Icon(Icons.Default.ArrowBack, null) }
            },
            containerColor = AppColors.colorBackground,
            contentColor = AppColors.colorOnBackground
        ) { padding ->
            TrainingCompleteContent(
                paddingValues = padding,
                barWidth = contentSize,
                rating = rating,
                ratingSelected = ratingSelected,
                threshold = threshold.dp,
                trainingItem = trainingProgram,
                maxIconSize = maxIconSize.dp,
                context = context,
                controller = navController
            )
        }
    }
}

/**
 * Lays out the program name, the rating card and the buttons in a centred column, reading and
 * writing the state that the screen hoists.
 */
@Composable
private fun TrainingCompleteContent(
    padding: PaddingValues,
    contentSize: MutableState<IntSize>,
    rating: MutableState<Int>,
    ratingSelected: MutableState<Boolean>,
    threshold: Float,
    trainingItem: TrainingProgram,
    maxIconSize: Float,
    context: Context,
    controller: NavigationActions
) {
    // onSizeChanged writes the column's measured pixel size into the shared state on every layout
    // size change, so the owner of that state can see the current size.
    Column(
        Modifier
            .fillMaxSize()
            .padding(padding)
            .onSizeChanged { contentSize.value = it },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(trainingItem.name)
        // Reading rating.value here makes this composable recompose when onRateChange writes it.
        // That recomposition swaps the icon and label and recolours the chips.
        RateCard(
            rating = rating.value,
            ratingSelected = ratingSelected.value,
            onRateChange = { rating.value = it }
        )
        // Retry and Finish both only navigate up. Unlike the back path, they do not pass through
        // the ad placement.
        RetryFinishButtons(
            onRetry = { controller.navigateUp() },
            onFinish = { controller.navigateUp() }
        )
    }
}
