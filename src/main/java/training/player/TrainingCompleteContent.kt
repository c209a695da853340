/*
 * Builds the post-training screen: a question about how the dog performed, shown with the
 * program's thumbnail, then a rating card, retry and finish buttons, and a native ad at the
 * bottom. The upper column writes its measured size into barWidth on each size change. Later
 * compositions read that size back in dp and choose either a large icon above the question or a
 * small 46dp icon beside it. Rating state lives in MutableStates owned by the caller and is
 * passed, together with the callback actions, to the child composables.
 */
package training.player

import ads.AdsInline
import haki.tracker.AdsSdk
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.norletor.haki.ads.inline.NativeTemplate
import app.navigation3.NavigationActions
import app.model.TrainingProgram
import app.theme.AppColors
import app.theme.AppColors as TextColors
import util.sizeInDp

/**
 * barWidth holds a full IntSize written by onSizeChanged. Its sizeInDp value is compared with
 * threshold and, for the large icon, capped at maxIconSize.
 */
@Composable
fun TrainingCompleteContent(
    paddingValues: PaddingValues,
    barWidth: MutableState<IntSize>,
    rating: MutableState<Int>,
    ratingSelected: MutableState<Boolean>,
    threshold: Dp,
    trainingItem: TrainingProgram,
    maxIconSize: Dp,
    context: Context,
    controller: NavigationActions
) {
Column(Modifier.padding(paddingValues), horizontalAlignment = Alignment.CenterHorizontally) {
    // onSizeChanged runs after layout, so the icon choice follows a size change one composition
    // later; the first composition still sees whatever barWidth held before. weight(1f) gives this
    // column the height left over after the rating card, buttons and ad.
    Column(
        Modifier
            .onSizeChanged { barWidth.value = it }
            .weight(1f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Large icon above the question when the measured area is big enough
        if (barWidth.value.sizeInDp() >= threshold) {
            // With an example maxIconSize of 120dp, a measured 90dp gives a 90dp circle and a
            // measured 200dp gives 120dp. aspectRatio(1f) makes the width equal the height, and
            // clip comes before background so the theme color stays inside the circle.
            Image(
                painterResource(trainingItem.thumbnail),
                null,
                Modifier
                    .height(barWidth.value.sizeInDp().coerceAtMost(maxIconSize))
                    .aspectRatio(1f)
                    .clip(CircleShape)
                    .background(Color(trainingItem.themeColor))
            )
        }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 12.dp)
        ) {
            // Otherwise a small icon next to the question
            if (barWidth.value.sizeInDp() < threshold) {
                // This test is the exact opposite of the one above on the same value, so exactly
                // one of the two icons is drawn in each composition.
                Image(
                    painterResource(trainingItem.thumbnail),
                    null,
                    Modifier
                        .padding(end = 8.dp)
                        .size(46.dp)
                        .aspectRatio(1f)
                        .clip(CircleShape)
                        .background(Color(trainingItem.themeColor))
                )
            }
            // weight(1f) gives the centered question the row width left after the optional 46dp
            // icon and its 8dp end padding.
            Text(
                "How well did your dog perform the ${trainingItem.name}?",
                Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall.copy(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
    // The card receives the current rating and the negation of ratingSelected. RecordRatingAction
    // receives both states.
    RateCard(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        rating.value, !ratingSelected.value, RecordRatingAction(rating, ratingSelected))
    // Retry and Finish both receive the context and controller; Finish also takes the training
    // item.
    RetryFinishButtons(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(bottom = 10.dp),
        RetryInterstitialAction(context, controller),
        FinishInterstitialAction(context, trainingItem, controller)
    )

    // apply sets these fields on the object NativeTemplate.MD1 refers to and passes that same
    // object to AdsInline. The color fields take ARGB ints, so each Compose Color is converted
    // with toArgb.
    AdsInline(
        AdsSdk.getPlacement("scTrainingComplete_INLINE_Bottom").native(),
        NativeTemplate.MD1.apply {
            buttonRadius = 20
            layoutRadius = 16
            layoutBackgroundColor = AppColors.colorHighlight.toArgb()
            buttonColor = AppColors.colorPrimary.toArgb()
            buttonTextColor = TextColors.colorTextPrimary.toArgb()
            adAttributionColor = AppColors.colorAccent.toArgb()
            layoutBorderColor = AppColors.colorPrimary.toArgb()
        },
    )
}
}
