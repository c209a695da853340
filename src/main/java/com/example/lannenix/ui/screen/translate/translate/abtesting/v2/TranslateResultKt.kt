/*
 * Shows a translated sound as a playable card and hosts the result screen around it. Both
 * composables call viewModel() for a TranslateResultViewModel, so under the same
 * ViewModelStoreOwner they share one instance and one set of playback flows. The screen loads the
 * sound once, when it first enters composition, and stops playback when it leaves. The card drives
 * playback through the view model's play, stop and seek. It also stops audio whenever the
 * lifecycle reaches ON_STOP. Pressing back shows an interstitial before the back stack is popped.
 */
package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation3.NavigationActions
import com.example.lannenix.data.model.sound.SoundModel
import app.slider.ScreenContainer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import haki.tracker.AdsSdk
import util.formatTime
import norletor.lannenix.petjokes.humantodog.R
import app.theme.AppColors
import util.roundTime
import translate.ResultComposablesB

@Composable
fun SoundResultCard(
    modifier: Modifier = Modifier,
    sound: SoundModel
) {
    // The instance comes from the nearest ViewModelStoreOwner, so this card and
    // TranslateResultScreen see the same sound, position and duration state when they share that
    // owner.
    val viewModel: TranslateResultViewModel = viewModel()
    val soundState by viewModel.soundState.collectAsState()
    // volumeState carries both the current slider position and timeSound, the total length used
    // for the label and the slider range.
    val timeState by viewModel.volumeState.collectAsState()
    val duration by viewModel.durationState.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the lifecycle owner, so a new owner re-registers the observer. onDispose removes it
    // so the observer does not outlive this composable.
    DisposableEffect(lifecycleOwner) {
        // soundState is read through its State delegate when the event fires, so stop is called
        // only if audio is playing at that moment.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP && soundState.isPlaying) {
                viewModel.stop()
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The padding comes after clip and background, so it insets the content inside the rounded
    // card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.colorCardBackground)
            .padding(vertical = 20.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(70.dp)
                    .clip(RoundedCornerShape(8.dp))
            ) {
                // The cropped cover fills the 70dp box, and a translucent dark layer with a
                // centered audio icon is drawn over it.
                Image(painterResource(sound.imageRaw), "", Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0x4B000000))
                ) {
                    Image(
                        painterResource(R.drawable.ic_audio_item),
                        "",
                        Modifier
                            .size(36.dp)
                            .align(Alignment.Center)
                    )
                }
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp)
            ) {
                Text(
                    text = sound.name.orEmpty(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Shows timeSound alone, or adds a bullet and the duration when duration is above
                // zero. With duration 0 only the first time appears.
                Text(
                    text = formatTime(timeState.timeSound)
                            + (if (duration > 0) " \u2022 ${formatTime(duration)}" else ""),
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = AppColors.colorHint,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // Set while the user drags the slider, so playback is stopped only once per drag
        val isSeeking = remember { mutableStateOf(false) }

        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = if (soundState.isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow,
                contentDescription = "pause",
                modifier = Modifier.clickable {
                    AdsSdk.logEvent("scTranslate_CLICK_PlayPause")
                    if (soundState.isPlaying) {
                        viewModel.stop()
                    } else {
                        viewModel.play()
                    }
                },
                tint = AppColors.colorPrimary
            )
            // Position runs from 0 to timeSound. Each change stores the value through setVolume
            // and seeks the player to the same value truncated to Long. On the first change of a
            // drag isSeeking is still false, so playback stops once, and later changes in that
            // drag skip the stop. onValueChangeFinished logs the slide and clears the flag for the
            // next drag.
            Slider(
                value = timeState.position,
                onValueChange = {
                    viewModel.setVolume(it)
                    viewModel.exoPlayerManager.player?.seekTo(it.toLong())
                    if (!isSeeking.value) {
                        viewModel.stop()
                    }
                    isSeeking.value = true
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                valueRange = 0f..timeState.timeSound.toFloat(),
                colors = SliderDefaults.colors(
                    thumbColor = AppColors.colorPrimary,
                    activeTrackColor = AppColors.colorPrimary,
                    inactiveTrackColor = AppColors.colorTrackInactive,
                ),
                onValueChangeFinished = remember(isSeeking) {
                    {
                        AdsSdk.logEvent("scTranslate_SLIDE_MusicPlayer")
                        isSeeking.value = false
                    }
                }
            )
            // The elapsed part is rounded by roundTime before formatting, while the total uses
            // timeSound unchanged.
            Text(
                text = formatTime(roundTime(timeState.position)) + "/" + formatTime(timeState.timeSound),
                color = AppColors.colorHint,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

/**
 * Sets up the result screen: it loads the sound once through the shared view model and stops
 * playback when leaving composition. Back presses go through an interstitial before navigating
 * away. The top bar, the bottom banner and the body are placed in a Scaffold.
 */
@Composable
fun TranslateResultScreen(
    navController: NavigationActions,
    sound: SoundModel
) {
    val viewModel: TranslateResultViewModel = viewModel()
    // The State object is kept rather than delegated, so the body receives it whole and reads the
    // value itself.
    val soundState = viewModel.soundState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Starts at IntSize.Zero and is handed to the body as windowSizeState.
    val layoutState = remember { mutableStateOf(IntSize.Zero) }
    // The constant key means the load runs on first composition only, not on recomposition.
    LaunchedEffect(true) {
        viewModel.loadSound(context, sound)
    }
    // Stopping here ends playback whenever the screen leaves composition, including after the back
    // stack is popped.
    DisposableEffect(true) {
        onDispose {
            viewModel.stop()
        }
    }
    BackHandler {
        // Show interstitial ad when back button is clicked, then leave the screen
        AdsSdk.getPlacement("scResult_Back_CLICK").interstitial().show(context as Activity) {
            navController.popBackStack()
        }
    }
    ScreenContainer {
        // The body gets the Scaffold's padding values so its content is laid out clear of the top
        // bar and the bottom banner.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { TranslateResultContent(context, navController, viewModel) },
            bottomBar = { ResultComposablesB.inlineBannerContent() },
            containerColor = AppColors.colorBackground,
            contentColor = AppColors.colorOnBackground
        ) { paddingValues ->
            TranslateResultBody(
                paddingValues = paddingValues,
                soundModel = sound,
                windowSizeState = layoutState,
                state = soundState,
                context = context,
                viewModel = viewModel,
                analytics = navController,
                scope = coroutineScope
            )
        }
    }
}
