/*
 * Wraps one ExoPlayer that plays a single sound from a URL, URI or file path, and reports progress
 * as PlayState values through onPlayStateChanged. The methods dispatch Load, Play and Stop
 * themselves. The listener added in setListeners dispatches Ready via ReadyTransition, and
 * dispatches Stop via EndedTransition when a non-looping track ends. Call load or prepare before
 * play; release dispatches Stop and then releases the held ExoPlayer.
 */
package app.lannenix.ui

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import logging.Logger
import java.io.File

/**
 * Media3 marks ProgressiveMediaSource and DefaultDataSource.Factory as unstable API, so the class
 * must opt in.
 */
@UnstableApi
class ExoMediaPlayer(val appContext: Context, var looping: Boolean) {

    var onPlayStateChanged: (PlayState) -> Unit = {}
    var player: ExoPlayer? = ExoPlayer.Builder(appContext).build()

    init {
        setListeners()
    }

    /**
     * Each call replaces onPlayStateChanged but adds another listener to the player; listeners
     * from earlier calls, including the defaults added in init, stay attached.
     */
    fun setListeners(
        onChangePlayState: (PlayState) -> Unit = StateChangeNoop.instance,
        onIdle: () -> Unit = IdleNoop.instance,
        onSuffer: () -> Unit = SufferNoop.instance,
        onReady: () -> Unit = ReadyNoop.instance,
        onEnded: () -> Unit = EndedNoop.instance,
    ) {
        onPlayStateChanged = onChangePlayState
        player?.addListener(PlaybackStateListener(onIdle, onSuffer, ReadyTransition(this, onReady), EndedTransition(this, onEnded)))
    }

    fun release() {
        Logger.log.info("Exo set: Release")
        dispatchState(PlayState.Stop)
        player?.release()
    }

    fun dispatchState(playState: PlayState) {
        Logger.log.info("Exo change: $playState")
        onPlayStateChanged(playState)
    }

    fun prepare(source: String) {
        dispatchState(PlayState.Load)
        // A source starting with "http" (https too) is streamed; another URI (a bundled
        // android.resource:// sound) is opened as it is; anything else is a local file path.
        if (source.startsWith("http")) setUrlSource(source) else setUriSource(if (source.contains("://")) Uri.parse(source) else Uri.fromFile(File(source)))
        player?.prepare()
    }

    fun setUriSource(uri: Uri) {
        val factory = DefaultDataSource.Factory(appContext)
        val media = ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri))
        player?.setMediaSource(media)
    }

    fun setUrlSource(source: String) {
        val factory = DefaultDataSource.Factory(appContext)
        val media = ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(source))
        player?.setMediaSource(media)
    }

    fun load(source: String) {
        prepare(source)
    }

    fun play() {
        Logger.log.info("Exo set: Start")
        dispatchState(PlayState.Play)
        // If this runs before the player reaches STATE_READY, observers receive Play and then
        // Ready.
        player?.playWhenReady = true
    }

    fun pause() {
        Logger.log.info("Exo set:Stop")
        dispatchState(PlayState.Stop)
        player?.playWhenReady = false
    }

}
