/*
 * Builds the whistle game screen: a help button, a whistle image that plays a tone while held, a
 * frequency slider, and an inline native ad below them. FrequencySection and WhistleImage each get
 * a GameViewModel through viewModel(), so under the same owner they share one reactionDelayRange
 * and one isPaused state. The slider writes the chosen position into reactionDelayRange, and
 * pressing the whistle reads that position as the tone's frequency. While the whistle is held,
 * isPaused is true, which shows the sound-wave animation and shakes the whistle.
 */
package app.ui.game

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.example.lannenix.ui.screen.game.GameViewModel
import dev.norletor.haki.ads.inline.NativeTemplate
import norletor.lannenix.petjokes.humantodog.R
import kotlinx.coroutines.flow.update
import app.tasks.StringUtils
import app.theme.AppColors
import app.game.ui.SliderState as FrequencyState
import haki.tracker.AdsSdk
import app.navigation.destinations.WhistleIntroDestination
import app.navigation3.NavigationActions
import routing.navigateTo
import slider.SmoothSlider as SliderWithProgress
import app.slider.SunriseSliderColors
import ads.AdsInline as ShowInlineAd
import logging.Logger

@Composable
fun FrequencySection(
    modifier: Modifier
) {
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so this is the
    // same object WhistleImage reads when both sit under one owner.
    val viewModel: GameViewModel = viewModel()

    // Collecting the flow as state makes the label and slider recompose on every new value,
    // including the updates this slider makes itself.
    val reactionDelayRange by viewModel.reactionDelayRange.collectAsState()
    Text(
        StringUtils.formatFrequency(reactionDelayRange.position) + " Hz",
        color = AppColors.colorAccent,
        fontSize = 20.sp,
        fontWeight = FontWeight.Light
    )
    // The slider works on a fraction and the state stores an absolute position, so the value is
    // divided here and multiplied back in the callback. For example, position 500 with max 2000
    // shows as 0.25, and dragging to 0.5 stores 1000.
    SliderWithProgress(
        modifier = modifier.padding(
            horizontal = 8.dp,
            vertical = 16.dp
        ),
        value = reactionDelayRange.position / reactionDelayRange.maxPosition,
        onValueChangeSmooth = {
            // The slider works on a 0..1 fraction of the maximum position
            val position = it * reactionDelayRange.maxPosition
            viewModel.reactionDelayRange.update { current ->
                FrequencyState(position, current.maxPosition)
            }
        },
        valueRange = 0f..1f,
        releaseValue = {
            AdsSdk.logEvent("scGame_Whistle_SLIDE_Frequency")
        },
        gradient = SunriseSliderColors(
            thumbColor = AppColors.colorAccent,
            trackColor = AppColors.colorAccent,
            inactiveTrackColor = AppColors.colorBackground
        )
    )
}

@Composable
fun WhistleScreen(parentPagerState: PagerState, navController: NavigationActions) {
    val context = LocalContext.current
    // remember keeps this flag across recompositions, so only the effect below changes it.
    val loadAds = remember { mutableStateOf(true) }
    // Keyed on the parent pager's current page, the effect runs again on each page change and sets
    // the flag to whether page index 1 is showing.
    LaunchedEffect(parentPagerState.currentPage) {
        loadAds.value = parentPagerState.currentPage == 1
        Logger.debug("loadAds: ${loadAds.value}")
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.colorSurface)
    ) {
        // Weight 1f gives this column all the height the ad below does not use, which keeps the ad
        // pinned to the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HelpButton(
                modifier = Modifier,
                navController = navController
            )
            // Inside the inner column, this weight lets the whistle take the space left after the
            // help button and the frequency section.
            WhistleImage(modifier = Modifier.weight(1f))
            FrequencySection(
                modifier = Modifier
            )
        }

        // The placement and template are set up on each composition of this block before being
        // handed to the inline ad composable.
        val ad = AdsSdk.createPlacement("scWhistleInfomation_INLINE_Bottom", false).native()
        val template = NativeTemplate.SM1
        // The template is styled with app theme colours converted to ARGB ints, since its colour
        // fields take Android colour ints rather than Compose colours.
        template.buttonRadius = 20
        template.layoutRadius = 16
        template.layoutBackgroundColor = AppColors.colorSurface.toArgb()
        template.buttonColor = AppColors.colorButton.toArgb()
        template.buttonTextColor = Color.LightGray.toArgb()
        template.adAttributionColor = AppColors.colorAccent.toArgb()
        template.layoutBorderColor = AppColors.colorButton.toArgb()
        ShowInlineAd(ad, template)
    }
}

@Composable
fun HelpButton(
    modifier: Modifier,
    navController: NavigationActions
) {
    val context = LocalContext.current
    // Arrangement.End pushes the single icon to the right edge of the full-width row.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_question),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .clickable {
                    AdsSdk.logEvent("scGame_Whistle_CLICK_Info")
                    // The click logs its analytics event first and then navigates to the whistle
                    // intro destination, using the context captured when the button composed.
                    navController.navigateTo(context, WhistleIntroDestination)
                }
        )
    }
}

@Composable
fun WhistleImage(modifier: Modifier) {
    val viewModel: GameViewModel = viewModel()
    val isPaused by viewModel.isPaused.collectAsState()
    // The composition loads asynchronously and stays null until it is ready, so the animation may
    // draw nothing at first.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.circle_sound_wave))
    Box(modifier = modifier) {
        // The animation is drawn before the image in the Box, so it sits behind the whistle and
        // loops only while isPaused is true.
        if (isPaused) {
            LottieAnimation(
                composition = composition,
                modifier = Modifier.fillMaxSize(),
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.Crop
            )
        }

        // The shake strength is 30 while held and 0 otherwise, so the whistle only moves during a
        // press.
        Image(
            painter = painterResource(id = R.drawable.image_whistle),
            contentDescription = null,
            modifier = StringUtils.shake(Modifier.fillMaxWidth(0.5f), if (isPaused) 30f else 0f)
                .align(Alignment.Center)
                .pointerInput(Unit) {
                    // The tone plays for as long as the whistle is held down
                    detectTapGestures(onPress = {
                        AdsSdk.logEvent("scGame_Whistle_CLICK_Whistle")
                        try {
                            // The flag is set before the tone starts, so the animation and shake
                            // appear together with the sound.
                            viewModel.isPaused.value = true
                            // The slider's current position is read once here, so moving the
                            // slider during a press does not change the tone already playing.
                            viewModel.tonePlayer.play(
                                viewModel.reactionDelayRange.value.position,
                                100,
                                StringUtils.whistleTone
                            )
                            // This suspends until the finger lifts or the gesture is cancelled,
                            // which is what keeps the tone going for the whole hold.
                            tryAwaitRelease()
                        } finally {
                            // The finally block runs on release, cancellation or an exception, so
                            // the flag is always reset. The player is stopped only if it still
                            // reports playing.
                            viewModel.isPaused.value = false
                            if (viewModel.tonePlayer.isPlaying) {
                                viewModel.tonePlayer.stop()
                            }
                        }
                    })
                }
        )
    }
}
