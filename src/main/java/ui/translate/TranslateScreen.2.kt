package ui.translate

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.lannenix.ui.screen.translate.translate.TranslateViewModel
import kotlin.math.roundToLong
import app.theme.AppColors
import tracking.LogEvent
import tracking.logEvent
import util.formatTime

@Composable
fun TranslateScreen() {
    // The view model is scoped to the nearest ViewModelStoreOwner; composing without one throws at
    // once instead of building an unscoped instance.
    val vm = LocalViewModelStoreOwner.current?.let { viewModel<TranslateViewModel>(it) }
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // collectAsState recomposes the screen on every uiState or playbackState emission.
    val state by vm.uiState.collectAsState()
    val player by vm.playbackState.collectAsState()


    // Set while the user drags the slider
    var isPlaying by remember { mutableStateOf(false) }


    // One colour drives the icon tint and the slider thumb and active track.
    val playBtnDrawable = AppColors.colorSecondary
    // The icon follows the view model's isPlaying, not the local isPlaying flag.
    val playBtnIcon = if (state.isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow


    // The slider takes the width left over by the icon and the time label through weight(1f).
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Play/pause toggle
        Icon(
            imageVector = playBtnIcon,
            contentDescription = "pause",
            modifier = Modifier.clickable {
                // Logged on every click, before the toggle, whichever way it goes.
                logEvent(event = LogEvent("scTranslate_CLICK_PlayPause"))
                // Reads state as of the last recomposition, so the toggle matches the icon shown.
                if (state.isPlaying) {
                    vm.stopPlayback()
                } else {
                    vm.startPlayback()
                }
            },
            tint = playBtnDrawable
        )

        // Slider
        Slider(
            value = player.position,
            onValueChange = {
                vm.setVolume(it)
                if (!isPlaying) vm.stopPlayback()
                isPlaying = true
            },
            modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
            valueRange = 0f..player.timeSound,
            onValueChangeFinished = {
                logEvent(event = LogEvent("scTranslate_SLIDE_MusicPlayer"))
                isPlaying = false
            },
            colors = SliderDefaults.colors(
                thumbColor = playBtnDrawable,
                activeTrackColor = playBtnDrawable,
                inactiveTrackColor = AppColors.colorInactive
            )
        )

        // Seek labels
        Text(
            text = "${formatTime(player.position.roundToLong())}/${formatTime(player.timeSound)}",
            color = AppColors.colorHint,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
