/*
 * Shows a row with a volume-down icon, a slider and a volume-up icon that together set the
 * device's music stream volume. The slider starts from the player state's volumeValue and follows
 * later changes to it unless the user is dragging. Each drag step writes the scaled value to the
 * system with its volume panel shown. Releasing logs an analytics event, ends the drag and writes
 * the final value again without flags.
 */
package app.soundplayer.volume

import haki.tracker.AdsSdk
import android.content.Context
import android.media.AudioManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.VolumeDown
import androidx.compose.material.icons.rounded.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.lannenix.ui.screen.sound.soundplayer.SoundPlayerViewModel
import app.slider.SunriseSliderColors as SliderGradient
import slider.SmoothSlider
import app.theme.AppColors.colorPrimaryVariant as DarkBlue
import app.theme.AppColors.colorSecondary as LightBlue

@Composable
fun volumeControl() {
    val soundPlayerViewModel: SoundPlayerViewModel = hiltViewModel()
    val state by soundPlayerViewModel.playerState.collectAsState()
    val context = LocalContext.current
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val streamType = AudioManager.STREAM_MUSIC
    // Scales the 0..1 slider value to system volume steps; toInt truncates, so with a maximum of
    // 15 a value of 0.5 gives 7.5 and then step 7, and step 15 is reached only at exactly 1.0.
    val maxVolume = audioManager.getStreamMaxVolume(streamType)

    // Reactive slider position (0f..1f)
    val sliderPos = remember { mutableStateOf(state.volumeValue) }
    // True while the user drags the slider, so state updates don't move it
    val userInteracting = remember { mutableStateOf(false) }
    // Reruns whenever volumeValue changes; during a drag the update is skipped so the thumb is not
    // pulled away from the finger, and a skipped value is not applied after release unless
    // volumeValue changes again.
    LaunchedEffect(state.volumeValue) {
        if (!userInteracting.value) {
            sliderPos.value = state.volumeValue
        }
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
            Icon(
                imageVector = Icons.Rounded.VolumeDown,
                contentDescription = "Volume Down",
                modifier = Modifier.size(36.dp),
                tint = LightBlue
            )

        // Both callbacks use the same scaling; the release write passes flags 0, so the last
        // position is committed without showing the system volume panel again.
        SmoothSlider(
            value = sliderPos.value,
            onValueChangeSmooth = { newVal ->
                userInteracting.value = true
                sliderPos.value = newVal
                val newSystemVolume = (newVal * maxVolume).toInt()
                audioManager.setStreamVolume(streamType, newSystemVolume, AudioManager.FLAG_SHOW_UI)
            },
            releaseValue = {
                AdsSdk.logEvent("scPlaySound_SLIDE_Volume")
                userInteracting.value = false
                val finalSystemVolume = (sliderPos.value * maxVolume).toInt()
                audioManager.setStreamVolume(streamType, finalSystemVolume, 0)
            },
            valueRange = 0f..1f,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            gradient = SliderGradient(LightBlue, LightBlue, DarkBlue)
        )
            Icon(
                imageVector = Icons.Rounded.VolumeUp,
                contentDescription = "volume up",
                modifier = Modifier.size(36.dp),
                tint = LightBlue
            )
    }
}
