/*
 * Shows the current sound's image, and the sound plays only while the image is held. A press
 * starts the view model's player, and release or cancellation pauses it. The collected player
 * state picks the image source. Together with a local held flag, it also decides whether the width
 * pulses. Within one press the order is: play, mark held, wait for release, then clear the flag
 * and pause.
 */
package app.soundplayer.volume

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.lannenix.ui.screen.sound.soundplayer.SoundPlayerViewModel
import haki.tracker.AdsSdk
import norletor.lannenix.petjokes.humantodog.R
import coil.compose.rememberAsyncImagePainter

@Composable
fun SoundPlayerScreen(modifier: Modifier) {
    val viewModel: SoundPlayerViewModel = viewModel()
    val soundState by viewModel.playerState.collectAsState()


    // Remembered so the same lambda survives recomposition, since the gesture block keyed on Unit
    // is set up once and keeps what it first captured.
    val onPlay = remember {
        {
            viewModel.exoPlayerManager.play()
        }
    }

    val onStop = remember {
        {
            viewModel.exoPlayerManager.pause()
        }
    }

    // Base width in dp. The pulse runs from 200 × 0.6 = 120 up to 200 and back, each leg taking
    // 400 ms.
    val maxSize = 200
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // Pulses the image width while the sound is playing or the image is held
    val animatedWidth by infiniteTransition.animateFloat(
        initialValue = maxSize * 0.6f,
        targetValue = maxSize.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(400, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )

    // True from a press until its release, so the image pulses while held even when the player
    // state does not report playing.
    val tappedState = remember { mutableStateOf(false) }

    Surface (modifier = modifier.wrapContentSize(), shape = RectangleShape) {
        // A nonzero imageRaw is given to the painter as its model; otherwise imageUrl is loaded.
        // The width stays fixed at 200 dp unless the image is held or the sound is playing.
        Image(
            painter = rememberAsyncImagePainter(
                if (soundState.sound.imageRaw != 0)
                    soundState.sound.imageRaw
                else
                    soundState.sound.imageUrl
            ),
            contentDescription = "",
            modifier = Modifier
                .width(if(tappedState.value.not() && soundState.isPlaying.not()) maxSize.dp else animatedWidth.dp)
                .aspectRatio(1f)
                .pointerInput(Unit) {
                    detectTapGestures(
                        onPress = {
                            AdsSdk.logEvent("scPlaySound_CLICK_Play")
                            try {
                                onPlay()
                                tappedState.value = true
                                // Suspends until the finger lifts. If the gesture is cancelled
                                // this throws, and the finally block still clears the flag and
                                // pauses playback.
                                awaitRelease()
                            } finally {
                                tappedState.value = false
                                onStop()
                            }
                        }
                    )
                },
            contentScale = ContentScale.Crop,
        )

    }
}
