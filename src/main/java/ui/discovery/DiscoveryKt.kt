/*
 * Builds a discovery screen of full-screen, vertically paged videos with ad placements and a
 * swipe-up hint. Discovery reads URLs from the view model and gives each pager page a VideoPlayer.
 * Each VideoPlayer owns one ExoPlayer, draws it through VideoSurface and stacks preview, progress
 * and play-icon overlays on top. A video plays only when its page is current, the screen is marked
 * visible, the user hasn't paused it and the host lifecycle has not paused it. Page changes feed a
 * counter that sometimes shows an interstitial before the new page is recorded, and a banner sits
 * below the pager while the screen is visible.
 */
package ui.discovery

import android.app.Activity
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import haki.tracker.AdsSdk
import ads.AdsInline as BannerAdView
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.example.lannenix.ui.screen.discovery.DiscoveryViewModel
import com.google.accompanist.pager.VerticalPager
import com.google.accompanist.pager.rememberPagerState
import norletor.lannenix.petjokes.humantodog.R
import app.preferences.AppPreferences as AppPrefs
import app.theme.AppColors.colorAccent as AccentColor
import tracking.AdTracking

/**
 * Shows a centred white play icon that fades in while the video is paused and fades out while it
 * plays.
 */
@Composable
fun AnimatedOverlay(isPlaying: Boolean) {
    // The full-size Box gives the 64 dp icon a parent to centre in over the whole video.
    Box(Modifier.fillMaxSize()) {
        AnimatedVisibility(
            visible = !isPlaying,
            modifier = Modifier
                .size(64.dp)
                .align(Alignment.Center),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Icon(
                imageVector = Icons.Filled.PlayArrow,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = Color.White
            )
        }
    }
}

/**
 * Hosts a TextureView inside Compose and points the player's video output at it. The factory
 * lambda runs only when the view is created, and no update block is given, so recomposition leaves
 * the view and its binding untouched.
 */
@Composable
fun VideoSurface(exoPlayer: ExoPlayer) {
    AndroidView(factory = { context ->
        val view = TextureView(context)
        val player: Player = exoPlayer
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        player.setVideoTextureView(view)
        view
    })
}

/**
 * Covers the video with a black box while visible is true; VideoPlayer passes its loading flag, so
 * the box fades out once the first frame is rendered.
 */
@Composable
fun VideoPreviewOverlay(previewUrl: String, visible: Boolean) {
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.fillMaxSize(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black)
        )
    }
}

/**
 * Draws a thin playback bar whose fill follows progress on a 0 to 1 scale, so 0.5 fills half the
 * width; RoundedCornerShape(2) with an Int rounds the corners by 2 percent of the shorter side.
 */
@Composable
fun VideoProgressBar(progress: Float) {
    LinearProgressIndicator(
        progress = progress,
        modifier = Modifier
            .fillMaxWidth()
            .height(4.dp)
            .padding(start = 16.dp, end = 16.dp)
            .clip(RoundedCornerShape(2)),
        color = Color.LightGray,
        trackColor = Color.Green
    )
}

/**
 * Shows a dimmed overlay with a looping swipe-up animation while the stored tutorial count is
 * below 2, and hides it on the first clear vertical drag.
 */
@Composable
fun TutorialSection() {
    // A count of 0 or 1 shows the hint; once the stored count reaches 2, this section composes
    // nothing.
    if (AppPrefs.discoveryTutorialCount!! < 2) {
        var isShowing by remember { mutableStateOf(true) }
        // Keyed on a constant, so the increment runs once each time the section enters
        // composition, not on every recomposition.
        LaunchedEffect(true) {
            AppPrefs.discoveryTutorialCount = AppPrefs.discoveryTutorialCount!! + 1
        }
        if (isShowing) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color(0x80D1D1D1))
                    .pointerInput(Unit) {
                        // Each change is consumed, which marks the drag as handled by this
                        // overlay.
                        detectDragGestures { change, dragAmount ->
                            change.consume()
                            // dragAmount is the movement of a single drag event in pixels, so a
                            // step of 20 px up or down hides the hint, while a slow drag of 10 px
                            // per event leaves it shown.
                            val dragY = dragAmount.y
                            // a clear vertical swipe in either direction dismisses the hint
                            if (dragY > 15f) {
                                isShowing = false
                            } else if (dragY < -15f) {
                                isShowing = false
                            }
                        }
                    }
                    .clickable(enabled = false, onClick = {})
            ) {
                // The composition loads asynchronously, and Int.MAX_VALUE iterations keep the
                // animation looping for as long as the hint is up.
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.sweep_up))
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(54.dp),
                    iterations = Int.MAX_VALUE
                )
            }
        }
    }
}

/**
 * Plays one looping video with its own ExoPlayer and toggles pause on tap. isActive comes from the
 * caller and isPlaying from the user's taps, and both must be true for playback to run. Lifecycle
 * events pause the player and resume it, and the player is released when this composable leaves
 * composition.
 */
@Composable
fun VideoPlayer(videoUrl: String, previewUrl: String, isActive: Boolean) {
    val context = LocalContext.current
    // Starts true, so an active page begins playing once it is prepared, without a tap.
    var isPlaying by remember { mutableStateOf(true) }
    // Keeps the black overlay up until the listener below reports the first rendered frame.
    var isLoading by remember { mutableStateOf(true) }
    val progress = remember { mutableStateOf(0f) }
    // Built once per VideoPlayer. playWhenReady starts false, so nothing plays until the effect
    // below allows it, and REPEAT_MODE_ALL loops the single item.
    val exoPlayer = remember {
        val mediaSourceFactory = DefaultMediaSourceFactory(context)
        ExoPlayer.Builder(context).setMediaSourceFactory(mediaSourceFactory).build().apply {
            playWhenReady = false
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
            repeatMode = Player.REPEAT_MODE_ALL
            // Writing isLoading from the listener updates Compose state, which fades out the black
            // overlay.
            addListener(object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    isLoading = false
                }
            })
        }
    }
    // Keyed on videoUrl, so a new URL replaces the item and re-prepares it, while recompositions
    // with the same URL leave the player alone.
    LaunchedEffect(videoUrl) {
        exoPlayer.setMediaItem(MediaItem.fromUri(videoUrl))
        exoPlayer.prepare()
    }
    // Re-run whenever either flag changes; for example, swiping away makes isActive false and
    // stops playback even while isPlaying stays true.
    LaunchedEffect(isActive, isPlaying) {
        exoPlayer.playWhenReady = isActive && isPlaying
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is created once, so it reads isActive through rememberUpdatedState to get the
    // latest value on resume rather than the one captured when the effect started.
    val latestIsActive by rememberUpdatedState(isActive)
    // Keyed on the lifecycle owner, so a new owner gets its own observer and the old one is
    // removed in onDispose.
    DisposableEffect(LocalLifecycleOwner.current) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // ON_PAUSE pauses unconditionally; ON_RESUME restarts playback only if this page
                // is still active and not paused by the user.
                Lifecycle.Event.ON_PAUSE -> exoPlayer.pause()
                Lifecycle.Event.ON_RESUME -> exoPlayer.playWhenReady = latestIsActive && isPlaying
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // A tap anywhere on the video logs an event and then flips isPlaying; the play icon and the
    // playWhenReady effect both follow from that state.
    Box(
        Modifier
            .fillMaxSize()
            .clickable {
                AdTracking.logEvent("scDiscovery_CLICK_PlayPause")
                isPlaying = !isPlaying
            }
    ) {
        VideoSurface(exoPlayer)
        // The Unit key means release happens once, when VideoPlayer leaves composition; the
        // remembered player must not be used after that.
        DisposableEffect(Unit) {
            onDispose {
                exoPlayer.release()
            }
        }
        // Box children draw in order, so the black preview box, the progress bar and the play icon
        // all stack above the video surface.
        VideoPreviewOverlay(previewUrl, isLoading)
        VideoProgressBar(progress.value)
        AnimatedOverlay(isPlaying)
    }
}

/**
 * Hosts the vertical video feed inside a parent pager and ties playback, the banner and
 * interstitials to which parent page is showing.
 */
@Composable
fun Discovery(parentPagerState: PagerState, viewModel: DiscoveryViewModel = viewModel()) {
    val videos: List<String> = viewModel.videoUrls
    val context = LocalContext.current
    val pagerState = rememberPagerState()
    var lastPage by remember { mutableStateOf(0) }
    var isVisible by remember { mutableStateOf(false) }
    // Only parent page 2 counts as showing this feed, so moving the parent to page 1 or 3 sets
    // isVisible false and pauses the current video.
    LaunchedEffect(parentPagerState.currentPage) {
        if (parentPagerState.currentPage == 2) {
            isVisible = true
        } else {
            isVisible = false
        }
    }
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.weight(1f), contentAlignment = Alignment.BottomCenter) {
            Box(
                Modifier
                    .fillMaxSize()
                    .clickable { isVisible = !isVisible }
            ) {
                // Each page plays videos[page]; only the page equal to currentPage gets isActive
                // true, so other composed pages stay paused.
                VerticalPager(count = videos.size, state = pagerState) { page ->
                    Box(Modifier.fillMaxSize()) {
                        VideoPlayer(videos[page], "", page == pagerState.currentPage && isVisible)
                        // Only the first page carries this 200 dp swipe animation at the
                        // centre-right edge; no iterations argument is given here, unlike the
                        // looping tutorial.
                        if (page == 0) {
                            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.sweep_up))
                            LottieAnimation(
                                composition = composition,
                                modifier = Modifier
                                    .size(200.dp)
                                    .align(Alignment.CenterEnd)
                            )
                        }
                        // Column of avatar, like and share controls with their counts, pinned to
                        // the bottom-right corner with 40 dp of bottom padding.
                        Column(
                            modifier = Modifier
                                .wrapContentSize()
                                .align(Alignment.BottomEnd)
                                .padding(start = 16.dp, end = 16.dp, bottom = 40.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = rememberAsyncImagePainter("https://media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_1.webp"),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(vertical = 20.dp)
                                    .size(50.dp)
                                    .clip(CircleShape)
                                    .border(1.dp, AccentColor, CircleShape)
                                    .clickable {},
                                contentScale = ContentScale.Crop
                            )
                            Icon(
                                imageVector = Icons.Filled.Favorite,
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(vertical = 4.dp)
                                    .size(40.dp)
                                    .clickable {},
                                tint = AccentColor
                            )
                            Text(
                                text = "300K",
                                modifier = Modifier.padding(bottom = 10.dp),
                                color = AccentColor,
                                fontSize = 14.sp
                            )
                            Image(
                                painter = rememberAsyncImagePainter(R.drawable.ic_share),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(vertical = 4.dp)
                                    .size(40.dp)
                                    .clickable {},
                                contentScale = ContentScale.Crop
                            )
                            Text(
                                text = "104K",
                                modifier = Modifier.padding(bottom = 10.dp),
                                color = AccentColor,
                                fontSize = 14.sp
                            )
                        }
                    }
                }
                // Placed after the pager inside the same Box, so the hint overlay draws over every
                // page.
                TutorialSection()
            }
        }
        // The banner sits outside the weighted Box, so when it shows, the pager area shrinks by
        // the banner's height instead of being covered.
        if (isVisible) {
            BannerAdView(AdsSdk.createPlacement("scDiscovery_INLINE_Bottom", false).banner())
        }
    }
    // Runs on each page change, and lastPage holds the page the user left. For example, moving
    // from page 1 to page 2 shows the interstitial and records 2 only in its callback, while
    // moving from 2 to 3 records 3 at once; pages 4, 7 and so on behave like page 1. The cast
    // needs the composition's context to be an Activity.
    LaunchedEffect(pagerState.currentPage) {
        val currentPage = pagerState.currentPage
        if (lastPage != currentPage) {
            // every third swipe shows an interstitial before moving on
            if (lastPage % 3 == 1 && lastPage > 0) {
                val interstitial = AdsSdk.getPlacement("scDiscovery_SLIDE_OtherVideo").interstitial()
                interstitial.show(context as Activity) {
                    lastPage = currentPage
                }
            } else {
                lastPage = currentPage
            }
        }
    }
}
