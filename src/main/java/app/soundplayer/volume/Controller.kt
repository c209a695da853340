/*
 * Shows a row of three switches for vibration, torch flashing and looping. It reads their states
 * and the playback state from SoundPlayerViewModel flows. Two effects start or stop the device
 * hardware only while playback is on and the matching option is enabled. Each switch click logs a
 * tracking event first and then calls the view model's update function.
 */
package app.soundplayer.volume

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Vibration
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.lannenix.ui.screen.sound.soundplayer.SoundPlayerViewModel
import norletor.lannenix.petjokes.humantodog.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import tracking.AdTracking
import app.soundplayer.updateFlashState
import app.soundplayer.updateLoopState
import app.soundplayer.updateVibrateState
import app.slider.LabeledSwitch

@Composable
fun Controller() {
    val soundPlayerViewModel = viewModel<SoundPlayerViewModel>()
    val playerState by soundPlayerViewModel.playerState.collectAsState()
    val vibrate by soundPlayerViewModel.vibrateFlow.collectAsState()
    val flash by soundPlayerViewModel.flashFlow.collectAsState()
    val loop by soundPlayerViewModel.loopFlow.collectAsState()

    // `remember` with no keys keeps the same lambdas across recompositions, so each LabeledSwitch
    // receives a stable callback bound to the first view model instance.
    val onVibrateChange: (Boolean) -> Unit = remember { { soundPlayerViewModel.updateVibrateState(it) } }
    val onFlashChange: (Boolean) -> Unit = remember { { soundPlayerViewModel.updateFlashState(it) } }
    val onLoopChange: (Boolean) -> Unit = remember { { soundPlayerViewModel.updateLoopState(it) } }

    val context = LocalContext.current
    // The `as` casts throw if the system service comes back null.
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    // ---- Vibration ----
    DisposableEffect(Unit) {
        // This runs only when Controller leaves composition, so a continuous vibration started
        // below does not outlive the screen.
        onDispose { vibrator.cancel() }
    }
    // The key is one combined boolean, so the effect relaunches only when it flips. For example,
    // pausing with vibrate on turns the key from true to false, and the else branch cancels.
    LaunchedEffect(playerState.isPlaying && vibrate) {
        if (vibrate && playerState.isPlaying) {
            if (vibrator.hasVibrator()) {
                // From API 26 the waveform is 0 ms off and 1000 ms on, with repeat index 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // vibra di continuo finché non viene annullata
                    vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(0, 1000), 0))
                } else {
                    // Older devices get a single 60-second vibration, which ends by itself even if
                    // playback continues.
                    vibrator.vibrate(60_000)
                }
            }
        } else {
            vibrator.cancel()
        }
    }

    // ---- Lampeggio flash ----
    LaunchedEffect(playerState.isPlaying && flash) {
        // When the key flips, the running blink loop is cancelled at a `delay`. The finally block
        // then switches the torch off.
        try {
            if (flash && playerState.isPlaying) {
                // Each cycle keeps the torch on 50 ms and off 50 ms, about ten blinks per second,
                // on the first camera id.
                while (true) {
                    cameraManager.setTorchMode(cameraManager.cameraIdList[0], true)
                    delay(50)
                    cameraManager.setTorchMode(cameraManager.cameraIdList[0], false)
                    delay(50)
                }
            } else {
                cameraManager.setTorchMode(cameraManager.cameraIdList[0], false)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine ends as cancelled. Other failures, such as
            // an empty camera list, are printed and stop the loop.
            if (e is CancellationException) throw e
            e.printStackTrace()
        } finally {
            // `runCatching` keeps a torch error here from replacing the exception that is already
            // propagating.
            runCatching { cameraManager.setTorchMode(cameraManager.cameraIdList[0], false) }
        }
    }

    // ---- UI ----
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        // Each switch has weight 1f, so the three split the row width equally.
        LabeledSwitch(
            modifier = Modifier.weight(1f),
            text = context.getString(R.string.vibrate),
            content = {
                Icon(
                    Icons.Rounded.Vibration,
                    contentDescription = "Vibration",
                    modifier = Modifier.padding(start = 4.dp)
                )
            },
            checked = vibrate,
            onCheckedChange = {
                AdTracking.logEvent("scPlaySound_CLICK_Vibration")
                onVibrateChange(it)
            }
        )

        LabeledSwitch(
            modifier = Modifier.weight(1f),
            text = context.getString(R.string.flash),
            checked = flash,
            onCheckedChange = {
                AdTracking.logEvent("scPlaySound_CLICK_Flash")
                onFlashChange(it)
            }
        )

        LabeledSwitch(
            modifier = Modifier.weight(1f),
            text = context.getString(R.string.loop),
            checked = loop,
            onCheckedChange = {
                AdTracking.logEvent("scPlaySound_CLICK_Loop")
                onLoopChange(it)
            }
        )
    }
}
