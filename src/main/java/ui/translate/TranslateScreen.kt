/*
 * Renders two sections of the translate screen that both read TranslateViewModel: a row of speaker
 * cards that choose the voice effect, and a player row with play/pause, a seek slider and a time
 * label. Each card click logs a tracking event and then calls selectEffect. The player row reads
 * uiState for the playing flag and playbackState for the position and total length. The slider
 * range and the time label both come from those playback values, so position and timeSound must
 * use the same unit.
 */
package ui.translate

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.AppColors
import app.translate.state.SpeakerType
import com.example.lannenix.ui.screen.translate.translate.TranslateViewModel
import kotlin.math.roundToLong
import norletor.lannenix.petjokes.humantodog.R
import tracking.AdTracking
import util.formatTime

@Composable
fun TranslateSourceSection() {
    // viewModel() resolves against the nearest ViewModelStoreOwner, so under the same owner this
    // section and TranslateResultSection share one TranslateViewModel.
    val viewModel: TranslateViewModel = viewModel()
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    Row(
        modifier = Modifier.padding(top = 10.dp)
    ) {
        // Each card has weight 1f, so the three cards split the row evenly. showCheck compares
        // against the single current effect, so at most one card shows a check.
        ClickableCard(
            onClick = {
                AdTracking.logEvent("scTranslate_CLICK_Human")
                viewModel.selectEffect(SpeakerType.Human)
            },
            modifier = Modifier.weight(1f).clip(CircleShape),
            text = context.getString(R.string.human),
            content = ComposableCache.volumeUpIcon,
            showCheck = uiState.effect == SpeakerType.Human
        )
        ClickableCard(
            onClick = {
                AdTracking.logEvent("scTranslate_CLICK_Dog")
                viewModel.selectEffect(SpeakerType.Dog)
            },
            modifier = Modifier.weight(1f),
            text = context.getString(R.string.dog),
            content = ComposableCache.dogImage,
            showCheck = uiState.effect == SpeakerType.Dog
        )
        ClickableCard(
            onClick = {
                AdTracking.logEvent("scTranslate_CLICK_Cat")
                viewModel.selectEffect(SpeakerType.Cat)
            },
            modifier = Modifier.weight(1f),
            text = context.getString(R.string.cat),
            content = ComposableCache.catImage,
            showCheck = uiState.effect == SpeakerType.Cat
        )
    }
}

@Composable
fun TranslateResultSection() {
    // Reads the owner explicitly and throws IllegalStateException when none is provided. Otherwise
    // it returns that owner's TranslateViewModel.
    val vm = LocalViewModelStoreOwner.current?.let { viewModel<TranslateViewModel>(it) }
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val state by vm.uiState.collectAsState()
    val player by vm.playbackState.collectAsState()


    // Set while the user drags the slider
    var isPlaying by remember { mutableStateOf(false) }


    val playBtnDrawable = AppColors.colorSecondary
    // The icon follows the view model's isPlaying, not the local flag, which only marks an ongoing
    // drag.
    val playBtnIcon = if (state.isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow


    // In the slider, each drag step calls setVolume and seeks the player, and the seek is skipped
    // when exoPlayerManager.player is null. Playback is stopped only on the first step, because
    // the local flag is still false at that point. onValueChangeFinished clears the flag, so the
    // next drag stops playback again. Example: dragging to 1234.7 seeks to 1234 because toLong
    // truncates, while the label rounds a position of 1234.7 to 1235.
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Play/pause toggle
        Icon(
            imageVector = playBtnIcon,
            contentDescription = "pause",
            modifier = Modifier.clickable {
                AdTracking.logEvent("scTranslate_CLICK_PlayPause")
                // A tap stops playback while playing and starts it otherwise. The tap is logged in
                // both cases.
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
                vm.exoPlayerManager.player?.seekTo(it.toLong())
                if (!isPlaying) vm.stopPlayback()
                isPlaying = true
            },
            modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
            valueRange = 0f..player.timeSound.toFloat(),
            onValueChangeFinished = {
                AdTracking.logEvent("scTranslate_SLIDE_MusicPlayer")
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
