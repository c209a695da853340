/*
 * Builds a fake video call screen with a looping contact video filling the screen, a front-camera
 * preview in a corner, and an animated reject button. PlayerSurface attaches an ExoPlayer to a
 * TextureView. videoPlayer owns one player, loads the URL, and ties prepare, play, pause, stop and
 * release to the host lifecycle. callScreen picks the video source, starts the call coroutine
 * once, routes hardware back and the reject button to handlers, and binds the camera after
 * composition.
 */
package app.fakecall

import android.view.TextureView
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.camera.core.CameraSelector
import androidx.camera.view.PreviewView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.model.Contact
import app.navigation3.NavigationActions
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import norletor.lannenix.petjokes.humantodog.R

@Composable
fun PlayerSurface(player: ExoPlayer) {
    AndroidView(
        factory = { TextureView(it).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )

            // The player renders into this view; update reattaches it on every recomposition, so a
            // different player passed in is bound to the existing view.
            player.setVideoTextureView(this)
        } },
        update = {
            it.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            player.setVideoTextureView(it)
        }
    )
}


/**
 * A composable function that displays a video player for the given [videoUrl].
 * The video will be played when shown and paused when the lifecycle owner pauses.
 */
@OptIn(UnstableApi::class)
@Composable
fun videoPlayer(
    videoUrl: String,
    playWhenReady: Boolean
) {
    val context = LocalContext.current
    // isPlaying starts true and is only ever set to true, on resume.
    val isPlaying = remember { mutableStateOf(true) }
    // Shared with RenderedFrameListener as mutable state.
    var showCover = remember { mutableStateOf(true) }

    // remember keeps one player across recompositions. It is released by the dispose effect below,
    // or on ON_DESTROY.
    val exoPlayer = remember {
        val dataSourceFactory = DefaultMediaSourceFactory(context)
        ExoPlayer.Builder(context)
            .setMediaSourceFactory(dataSourceFactory)
            .build().apply {
                // Nothing plays at creation; the playWhenReady effect below decides whether
                // playback starts.
                this.playWhenReady = false // Không tự phát
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
                // The clip loops endlessly, like a call that never ends.
                repeatMode = Player.REPEAT_MODE_ALL
                addListener(RenderedFrameListener(showCover))
            }
    }

    // Keyed on videoUrl, so a new URL swaps the media item and prepares again, while recomposition
    // with the same URL does nothing.
    LaunchedEffect(videoUrl) {
        exoPlayer.setMediaItem(MediaItem.fromUri(videoUrl))
        exoPlayer.prepare()
    }

    // Cập nhật playWhenReady dựa trên tham số
    LaunchedEffect(playWhenReady, isPlaying.value) {
        // Example: playWhenReady true and isPlaying true give true, so playback starts once
        // prepared. Passing false for playWhenReady pauses.
        exoPlayer.playWhenReady = playWhenReady && isPlaying.value
    }

    // Lifecycle binding
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so a new owner removes the old observer before adding a fresh one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // prepare runs again because ON_STOP calls stop, which leaves the player idle.
                    // The media item is still set, so resuming reloads it.
                    exoPlayer.prepare()
                    if (playWhenReady) {
                        exoPlayer.play()
                        isPlaying.value = true
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    exoPlayer.pause()
                }

                Lifecycle.Event.ON_STOP -> exoPlayer.stop()
                Lifecycle.Event.ON_DESTROY -> exoPlayer.release()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        PlayerSurface(player = exoPlayer)

        // Keyed on Unit, so it is not rerun on recomposition and releases the player only when
        // this leaves composition.
        DisposableEffect(Unit) {
            onDispose { exoPlayer.release() }
        }
    }
}


@UnstableApi
@Composable
fun callScreen(
    navigator: NavigationActions,
    contact: Contact,
) {
    val context = LocalContext.current

    // Keyed on a constant, so callStartCoroutine runs once per entry into composition.
    LaunchedEffect(true) {

        callStartCoroutine()

    }


    // Handle hardware back button
    BackHandler(enabled = true, onBack = VideoCallBackAdAction(context, contact,navigator))

    // Remembered so the camera binds to one PreviewView across recompositions.
    val previewView = remember { PreviewView(context) }
    val lifecycleOwner = LocalLifecycleOwner.current
    val cameraSelector = CameraSelector.Builder()
        .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
        .build()

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Phần video của người gọi
        var video: String
        // A non-empty contact.video is used as a URI as-is. Otherwise the raw resource id is
        // turned into an android.resource URI under this app's package.
        if (contact.video.isNotEmpty()) {
            video = contact.video
        } else {
            video = "android.resource://" + context.packageName + "/" + contact.videoResource
        }
        videoPlayer(video, true)





        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(
                R.raw.dog_reject
            )
        )

        // iterations of Int.MAX_VALUE keeps the animation looping. Padding comes before size, so
        // the 32dp sits outside the 96dp circle, and clickable follows clip, so the ripple stays
        // circular.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .padding(
                    32.dp
                )
                .size(96.dp)
                .clip(CircleShape)
                .clickable(onClick = VideoCallViewEventCoroutine(context, contact,navigator))
                .align(Alignment.BottomCenter),
            iterations = Int.MAX_VALUE,
        )


        // Phần video của người dùng (góc trên bên phải)
        Box(
            modifier = Modifier
                .padding(top = 40.dp, end = 12.dp)
                .height(200.dp)
                .width(120.dp)
                .clip(RoundedCornerShape(12.dp))
                .align(Alignment.TopEnd)
        ) {
            // The factory supplies the remembered previewView, so the view the camera binds to is
            // the one on screen.
            AndroidView(
                factory = PreviewViewProvider(previewView)
            )

        }
    }


    // Runs once after first composition, handing the remembered previewView and the front-lens
    // selector to bindCamera.
    LaunchedEffect(Unit) {
        bindCamera(
            context = context,
            lifecycleOwner = lifecycleOwner,
            cameraSelector = cameraSelector,
            previewView = previewView
        )
    }
}
