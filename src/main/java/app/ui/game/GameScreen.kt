/*
 * Builds a screen where holding down a clicker image plays a clicker sound and shows a looping
 * sound-wave animation. GameScreen stacks a control row above the clicker area. The control row
 * has a sound button that logs an event and shows a toast, and a help icon that logs an event and
 * navigates to the clicker introduction. The clicker area gets a GameViewModel through Hilt and
 * prepares the clicker sound once. It writes the press state into the view model's buffering flag,
 * and that flag toggles both the animation and the image padding.
 */
package app.ui.game

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.destinations.ClickerIntroduceDestination
import routing.navigateTo
import app.navigation3.NavigationActions
import app.theme.AppColors
import ui.button.ThemeDefaults as AppButtonDefaults
import app.slider.AppButton as ButtonWithDefaultShape
import androidx.compose.ui.res.painterResource as rememberPainter
import app.util3.showToast as toast
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.example.lannenix.data.model.sound.SoundModel
import com.example.lannenix.ui.screen.game.GameViewModel
import norletor.lannenix.petjokes.humantodog.R
import tracking.AdTracking as EventTracker

@Composable
fun GameScreen(navController: NavigationActions) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.speakerActive),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        GameControls(modifier = Modifier, navController)
        // weight(1f) gives the clicker area all the height the control row leaves over, so the
        // image and animation scale with the screen.
        ClickerImage(modifier = Modifier.weight(1f))
    }
}

@Composable
fun GameControls(modifier: Modifier, navController: NavigationActions) {
    val context = LocalContext.current
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The sound button has no playback yet: a tap only records an analytics event and shows a
        // "Coming soon!" toast.
        ButtonWithDefaultShape(
            text = "Sound 1",
            colors = AppButtonDefaults.buttonColors().copy(
                containerColor = AppColors.speakerActive,
                contentColor = AppColors.textSecondary
            ),
            elevation = AppButtonDefaults.buttonElevation().copy(0.dp, 0.dp),
            contentPadding = PaddingValues(2.dp),
            iconPadding = PaddingValues(0.dp),
            leadingIcon = {
                Icon(imageVector = Icons.Default.PlayArrow, contentDescription = null)
            },
            onClick = {
                EventTracker.logEvent("scGame_Clicker_CLICK_Sound")
                context.toast("Coming soon!")
            }
        )
        Image(
            painter = painterResource(R.drawable.ic_question),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .clickable {
                    EventTracker.logEvent("scGame_Clicker_Info_CLICK")
                    navController.navigateTo(context, ClickerIntroduceDestination)
                }
        )
    }
}

@Composable
fun ClickerImage(modifier: Modifier) {
    val vm: GameViewModel = hiltViewModel()
    // Despite its name, isPaused is true while the image is held, because onPressedChange writes
    // the press state into this same buffering flag.
    val isPaused by vm.buffering.collectAsState()
    val context = LocalContext.current
    // The key is a constant, so the sound is prepared once when this composable enters
    // composition, not again on recomposition.
    LaunchedEffect(true) {
        vm.prepareSound(context, SoundModel(sourceRaw = R.raw.clicker))
    }
    // Assigning buffering directly updates the flag collected above, so a press sets isPaused to
    // true and a release sets it back to false, recomposing the animation and padding.
    val onPressedChange = remember { { pressed: Boolean -> vm.buffering.value = pressed } }
    val onPressStart = remember { { vm.startClicker() } }
    val onPressEnd = remember { { vm.stopClicker() } }
    Box(modifier = modifier) {
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.circle_sound_wave))
        // The wave animation exists only while the image is pressed; it loops until isPaused turns
        // false and it leaves composition.
        if (isPaused) {
            LottieAnimation(
                composition = composition,
                modifier = Modifier.fillMaxSize(),
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.Crop,
            )
        }
        // The image fills half the box in each direction; the 30dp padding while pressed shrinks
        // the drawn clicker for as long as it is held.
        Image(
            painter = rememberPainter(R.drawable.image_clicker),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(0.5f)
                .padding(if (isPaused) 30.dp else 0.dp)
                .align(Alignment.Center)
                .pointerInput(Unit) {
                    // onPress runs at the start of every press, so each press logs one event,
                    // whether it ends in a tap or a long hold.
                    detectTapGestures(
                        onPress = {
                            EventTracker.logEvent("scGame_Clicker_CLICK_Clicker")
                            // The clicker sound plays only while the image is held down.
                            try {
                                onPressedChange(true)
                                onPressStart()
                                // This suspends until the finger lifts or the gesture is
                                // cancelled. The finally block runs in both cases, and also if the
                                // coroutine is cancelled, so the flag is cleared and the clicker
                                // is stopped after every press.
                                tryAwaitRelease()
                            } finally {
                                onPressedChange(false)
                                onPressEnd()
                            }
                        }
                    )
                },
        )
    }
}
