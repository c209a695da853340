/*
 * Builds the training video screen: a top bar, a horizontal pager with one looping video per page,
 * a check button, a swipe tutorial overlay and a bottom banner. Each page's VideoPlayer owns an
 * ExoPlayer that is remembered for that page, copies the playback position into Compose state
 * every 100 ms, and is released when the page leaves composition. A video plays only when three
 * things hold: the screen-wide ordinalPlaying flag is on, the page is the pager's current page,
 * and the player's own tap toggle is on. A lifecycle pause forces playback off whatever the flags
 * say. The tutorial overlay appears only while a stored counter stays below 2.
 */
package training.player

import android.annotation.SuppressLint
import android.app.Activity
import android.view.TextureView
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import ads.AdsInline
import haki.tracker.AdsSdk
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import dev.norletor.haki.ads.inline.BannerCollapsible
import norletor.lannenix.petjokes.humantodog.R
import kotlinx.coroutines.delay
import app.model.TrainingProgram
import app.navigation3.NavigationActions
import prefs.Config
import app.theme.AppColors.colorPrimary as AccentPrimary
import app.theme.AppColors.colorSecondary as AccentSecondary
import app.theme.AppColors.colorButton as ButtonColor
import app.theme.AppColors.colorInactive as ButtonDisabledColor
import app.theme.AppColors.colorBackground as ScreenBackground
import app.theme.AppColors.colorOnBackground as ScreenContent
import app.theme.AppColors.colorAccent as SliderColor
import app.theme.AppColors.colorTopBar as TopBarColor
import timber.log.Timber
import tracking.logEvent

/**
 * Fades a centred 64 dp white play icon in when hidden is false. VideoPlayer passes its
 * animationPlay flag here, so the icon shows exactly while the user has paused the video.
 */
@Composable
fun AnimatedOverlay(hidden: Boolean) {
    Box(modifier = Modifier.fillMaxSize()) {
        AnimatedVisibility(
            visible = !hidden,
            modifier = Modifier
                .size(64.dp)
                .align(Alignment.Center),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Icon(
                modifier = Modifier.fillMaxSize(),
                imageVector = Icons.Filled.PlayArrow,
                contentDescription = null,
                tint = Color.White,
            )
        }
    }
}


/**
 * The factory runs only when the view is first created, so the TextureView is attached once to the
 * player given at that time. A different player passed on a later recomposition would not be
 * attached.
 */
@Composable
fun VideoSurface(player: ExoPlayer) {
    AndroidView(
        factory = { context ->
            TextureView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                )
            }.also { player.setVideoTextureView(it) }
        },
    )
}

/**
 * Fades a full-size, faintly darkened rounded box with white 16 sp text. VideoPlayer shows it
 * until the first frame renders.
 */
@Composable
fun AnimatedLabel(
    visible: Boolean,
    text: String,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier
            .fillMaxSize(),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Box(
            modifier = Modifier
                .background(Color.Black.copy(0.1f), shape = RoundedCornerShape(24.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                text = text,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                )
            )
        }
    }
}

/**
 * Draws a 4 dp white bar over a transparent track, filled to the fraction float, where 0 means
 * empty and 1 means full.
 */
@Composable
fun FloatText(float: Float) {
    LinearProgressIndicator(
        progress = float,
        modifier = Modifier
            .fillMaxWidth()
            .height(4.dp)
            .padding(start = 16f.dp, end = 16f.dp)
            .clip(RoundedCornerShape(2.dp)),
        color = Color.White,
        backgroundColor = Color.Transparent,
    )
}

/**
 * Slider uses its default 0..1 range. onValueChange fires on every drag step, while
 * onValueChangeFinished fires once on release. This lets the caller defer the actual seek until
 * the drag ends.
 */
@Composable
fun PlaybackSlider(
    modifier: Modifier = Modifier,
    visible: Boolean,
    progress: Float,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Row {
            Slider(
                value = progress,
                colors = SliderDefaults.colors(
                    thumbColor = SliderColor,
                    activeTrackColor = SliderColor,
                    activeTickColor = SliderColor,
                ),
                onValueChange = { onValueChange(it) },
                onValueChangeFinished = onValueChangeFinished,
            )
        }
    }
}

@Composable
fun TutorialSection() {
    // The !! requires the stored counter to be non-null. The overlay is composed only while the
    // counter is below 2: starting from 0, it appears on two entries into this branch and never
    // after that.
    if (Config.swipeTutorialCount!! < 2) {

        // Shared with SwipeDismissHandler, which sets it to false on a vertical drag. It starts as
        // true again whenever this branch re-enters composition.
        val visible = remember { mutableStateOf(true) }
        // The constant key means the effect runs once per entry into composition, not on each
        // recomposition. Each showing therefore bumps the counter by exactly one.
        LaunchedEffect(true) {
            Config.swipeTutorialCount = Config.swipeTutorialCount!! + 1
        }
        if (visible.value) {
            // A translucent grey backdrop covers the whole area. Its pointerInput feeds every drag
            // step to the handler, which hides it after one step larger than 15 pixels vertically.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0x80D1D1D1))
                    .pointerInput(Unit) {
                        // a vertical swipe hides the tutorial
                        detectDragGestures(onDrag = SwipeDismissHandler(visible))
                    }
                    .clickable(enabled = false, onClick = NoOpAction),
            ) {
                // The composition loads asynchronously, so animatedIcon.value can be null until
                // the raw resource has been parsed.
                val animatedIcon = rememberLottieComposition(
                    spec = LottieCompositionSpec.RawRes(R.raw.sweep_up),
                )
                // Int.MAX_VALUE iterations keeps the animation looping for as long as the overlay
                // stays visible.
                LottieAnimation(
                    composition = animatedIcon.value,
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                        .padding(54.dp),
                    iterations = Int.MAX_VALUE,
                )
            }
        }
    }
}

/**
 * Plays one video URL through a page-owned ExoPlayer that loops the item and scales it to fit.
 * Over the video it layers a seek slider, a loading label, a thin bar and a paused icon. The
 * player starts paused, and the effects below decide when playWhenReady turns on.
 */
@Composable
fun VideoPlayer(
    videoUrl: String,
    previewUrl: String,
    playing: Boolean,
) {
    val context = LocalContext.current

    // This is the user's own play/pause toggle, flipped by taps on the video box. True means the
    // user has not paused the video.
    var animationPlay by remember { mutableStateOf(true) }
    // True while the slider is being dragged. It stops the polling loop from overwriting progress,
    // so the thumb follows the finger instead of jumping back.
    var progressUpdating by remember { mutableStateOf(false) }
    // Position and duration are in milliseconds, as read from the player.
    var progress by remember { mutableStateOf(0L) }
    var duration by remember { mutableStateOf(0L) }
    // Stays true until the player's first frame renders. While true, it hides the slider and shows
    // the label.
    var loading by remember { mutableStateOf(true) }
    val bufferProgress by remember { mutableStateOf(0f) }

    // Because remember has no key, the same player survives recompositions, including a videoUrl
    // change. A new URL swaps the media item through the effect below instead of creating a new
    // player.
    val exoPlayer = remember {
        val mediaSourceFactory = DefaultMediaSourceFactory(context)
        ExoPlayer.Builder(context)
            .setMediaSourceFactory(mediaSourceFactory)
            .build().also {
                // Starting paused means nothing plays until the playing/animationPlay effect turns
                // playback on.
                it.setPlayWhenReady(false)
                it.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
                // Repeat-all loops the single item, so the polled position wraps back to 0 at the
                // end instead of stopping.
                it.repeatMode = Player.REPEAT_MODE_ALL
                it.addListener(object : Player.Listener {
                    override fun onRenderedFirstFrame() {
                        loading = false
                    }
                })
            }
    }

    // Keyed on videoUrl, so a new URL cancels the old loop and loads the new item. The loop then
    // runs until this page leaves composition.
    LaunchedEffect(videoUrl) {
        exoPlayer.setMediaItem(MediaItem.fromUri(videoUrl))
        exoPlayer.prepare()
        // Because prepare works asynchronously, the duration may still be unknown here. The loop
        // re-reads it on every tick.
        duration = exoPlayer.getDuration()
        while (true) {
            duration = exoPlayer.getDuration()
            Timber.d("exoPlayer.currentPosition ${exoPlayer.currentPosition} ${progress} ${duration} ${exoPlayer.getDuration()}")
            delay(100)
            // The position is skipped while dragging. Without this check, a drag would be
            // overwritten within 100 ms.
            if (!progressUpdating) progress = exoPlayer.currentPosition
        }
    }

    // This effect re-runs whenever either flag changes. For example, playing = true with
    // animationPlay = false keeps the video paused.
    LaunchedEffect(playing, animationPlay) {
        exoPlayer.playWhenReady = playing && animationPlay
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // The lifecycle observer is created once per owner, so it reads playing through this updated
    // state to see the latest value rather than the one captured at creation. animationPlay is
    // read through its state delegate, so it is current as well.
    val currentPlaying by rememberUpdatedState(playing)
    // Changing the owner re-registers the observer. onDispose removes it, so it does not outlive
    // the page.
    DisposableEffect(LocalLifecycleOwner.current) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // On resume, playback is restored to the same combined condition used by the
                    // playing effect.
                    exoPlayer.playWhenReady = currentPlaying && animationPlay
                }

                Lifecycle.Event.ON_PAUSE -> {
                    // On pause, playback stops regardless of both flags.
                    exoPlayer.playWhenReady = false
                }

                else -> {

                }
            }

        }
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // A tap anywhere on the video logs an event and flips the user's pause toggle.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable {
                AdsSdk.logEvent("scTrainingPlayer_CLICK_PlayPause")
                animationPlay = !animationPlay
            }
    ) {
        VideoSurface(exoPlayer)
        // Releases the player when this page leaves composition. After that point the player must
        // not be used again.
        DisposableEffect(Unit) {
            onDispose {
                exoPlayer.release()
            }
        }
        // The thumb position is progress divided by duration. For example, 30000 / 120000 gives
        // 0.25. A zero duration maps to 0 rather than dividing 0 by 0. Dragging to 0.5 with
        // duration 120000 sets progress to 60000, and the seek happens only on release.
        PlaybackSlider(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = 24f.dp)
                .padding(bottom = 60f.dp),
            visible = !loading,
            progress = if (duration == 0L) 0.0f else progress.toFloat() / duration.toFloat(),
            onValueChange = { progress_ ->
                progressUpdating = true
                progress = (progress_ * duration).toLong()
            },
            onValueChangeFinished = {
                progressUpdating = false
                exoPlayer.seekTo(progress)
            }
        )
        // The text shown is the page's preview URL string itself; no image is loaded from it.
        AnimatedLabel(
            visible = loading,
            text = previewUrl
        )
        FloatText(bufferProgress)
        // Passing animationPlay as hidden makes the play icon appear only while the user has
        // paused.
        AnimatedOverlay(animationPlay)
    }
}

/**
 * Shows one training program. Each entry in training.videos gets a pager page. Both the system
 * back gesture and the top-bar back icon show the same interstitial placement before popping the
 * back stack.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPagerApi::class)
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun TrainingPlayerScreen(
    navController: NavigationActions,
    training: TrainingProgram,
) {
    val context = LocalContext.current
    // The pager's page count is video.size, so an empty list yields a pager with no pages.
    val video = training.videos
    // pagerState.currentPage decides which page may play; every other composed page receives
    // playing = false.
    val pagerState = rememberPagerState()
    var ordinal by remember { mutableStateOf(0) }
    // A screen-wide play flag, toggled by clicks on the pager box and combined with the
    // current-page check for every page.
    var ordinalPlaying by remember { mutableStateOf(true) }

    // Programs 4, 5 and 7 use the secondary accent for the title and back icon; every other
    // program uses the primary accent.
    val secondary = training.id == 4 || training.id == 5 || training.id == 7
    val container = if (secondary)
        AccentSecondary
    else
        AccentPrimary
    // Logs the view event once each time the screen enters composition.
    LaunchedEffect(true) {
        "scTrainingPlayer_VIEW".logEvent()
    }
    // The context is cast to Activity, so the composition must be hosted by an Activity.
    // Navigation back happens inside the callback given to show, not right away.
    BackHandler {
        AdsSdk.getPlacement("scVideoTraining_Back_CLICK").interstitial()
            .show(context as Activity) { navController.popBackStack() }
    }
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            TopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = TopBarColor,
                ),
                title = {
                    Text(
                        text = stringResource(R.string.app_name),
                        color = container,
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            AdsSdk.getPlacement("scVideoTraining_Back_CLICK").interstitial()
                                .show(context as Activity) { navController.popBackStack() }
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = "back",
                            tint = container,
                        )
                    }
                },
            )
        },
        containerColor = ScreenBackground,
        contentColor = ScreenContent,
        content = {
            Column {
                // weight(1f) gives this box all the height the banner leaves free. Its click flips
                // ordinalPlaying for the whole pager.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .clickable {
                            ordinalPlaying = !ordinalPlaying
                        },
                ) {
                    // For example, with currentPage = 2 and ordinalPlaying true, only page 2 gets
                    // playing = true. Pages 1 and 3, if composed, stay paused.
                    HorizontalPager(
                        count = video.size,
                        state = pagerState,
                    ) { page ->
                        VideoPlayer(
                            videoUrl = video[page].sourceUrl,
                            previewUrl = video[page].imageUrl,
                            playing = page == pagerState.currentPage && ordinalPlaying,
                        )
                    }
                    // Declared after the pager in the same Box, so the button is drawn over the
                    // videos at the bottom edge. Its content colour is always the primary accent,
                    // whatever the program's title colour.
                    Button(
                        elevation = ButtonDefaults.buttonElevation(
                            defaultElevation = 3.dp,
                            focusedElevation = 5.dp,
                        ),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = ButtonColor,
                            contentColor = AccentPrimary,
                            disabledContainerColor = ButtonDisabledColor,
                            disabledContentColor = AccentPrimary,
                        ),
                        contentPadding = PaddingValues(12.dp),
                        shape = MaterialTheme.shapes.extraLarge,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp, vertical = 16.dp),
                        onClick = InterstitialThenCompleteAction(context, training, navController),
                        enabled = true,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                        )
                    }
                    // Declared last in the Box, so the tutorial overlay is drawn above both the
                    // pager and the button.
                    TutorialSection()
                }
                // Placed outside the weighted box, the banner keeps its own height at the bottom,
                // and the video area shrinks to make room for it.
                AdsInline(
                    AdsSdk.getPlacement("scTrainingPlayer_INLINE_Bottom")
                        .banner(collapsible = BannerCollapsible.Position.BOTTOM)
                )
            }
        },
    )
}
