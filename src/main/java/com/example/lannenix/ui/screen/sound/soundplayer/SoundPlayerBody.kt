/*
 * Lays out the sound player screen from a SoundPlayerState snapshot. A weighted column stacks the
 * timer label, the artwork with a looping tap hint, the timer menu, the playback controls and the
 * volume control, with a collapsible inline banner ad below them. The whole layout is passed to
 * showState with the scaffold padding applied, and the hint is shown only while isPlaying is
 * false.
 */
package com.example.lannenix.ui.screen.sound.soundplayer

import ads.AdsInline as InlineBannerAd
import haki.tracker.AdsSdk
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import app.soundplayer.volume.Controller
import app.soundplayer.volume.PlayInTimerLabel
import app.soundplayer.volume.SoundPlayerScreen
import app.soundplayer.volume.SoundTimerMenu
import app.soundplayer.volume.volumeControl
import dev.norletor.haki.ads.inline.BannerCollapsible
import norletor.lannenix.petjokes.humantodog.R
import app.navigation3.NavigationActions
import app.slider.showState

@Composable
fun SoundPlayerBody(
    uiState: State<SoundPlayerViewModel.SoundPlayerState>, onBack: NavigationActions, paddingValues: PaddingValues
) {

    val state = uiState.value

    showState(
        Modifier.padding(paddingValues),
        state
    ) {
        Column(
            Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Weight 1f with fill makes this column take all the height the banner does not use,
            // which keeps the ad pinned at the bottom.
            Column(
                Modifier.weight(1f, true), horizontalAlignment = Alignment.CenterHorizontally
            ) {
                PlayInTimerLabel()
                // The artwork box takes the height left between the label and the controls, with
                // 20dp of padding.
                Box(modifier = Modifier.weight(1f, true).padding(20.dp)) {
                    // Tap hint drawn over the sound artwork while nothing is playing
                    val handClick = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.hand_click))
                    Box(modifier = Modifier.align(Alignment.Center)) {
                        SoundPlayerScreen(modifier = Modifier.padding(40.dp))
                        // A 150dp box aligned to the bottom end holds the hint, so it overlaps the
                        // artwork's corner.
                        Box(modifier = Modifier.size(150.dp).align(Alignment.BottomEnd)) {
                            if (!uiState.value.isPlaying) {
                                // Int.MAX_VALUE iterations make the hint loop until playback
                                // starts and this branch leaves composition.
                                LottieAnimation(handClick.value, Modifier, iterations = Int.MAX_VALUE)
                            }
                        }
                    }
                }
                SoundTimerMenu(navController = onBack)
                Controller()
                volumeControl()
            }
            // The banner placement is looked up by key and collapses toward the bottom.
            InlineBannerAd(
                AdsSdk.getPlacement("scPlaySound_INLINE_Bottom")
                    .banner(collapsible = BannerCollapsible.Position.BOTTOM)
            )
        }
    }

}
