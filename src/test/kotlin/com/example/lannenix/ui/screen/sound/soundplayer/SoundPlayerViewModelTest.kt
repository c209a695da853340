/*
 * Checks two behaviours of SoundPlayerViewModel. First, its settings content observer turns the
 * music stream's volume into a fraction of the stream's maximum. Second, starting a timer and then
 * switching it off with zero ends the countdown without ever playing. The view model is built from
 * the application context and the JSON-backed repository for each test.
 */
package com.example.lannenix.ui.screen.sound.soundplayer

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.data.JsonDataSource
import app.lannenix.ui.ExoMediaPlayer
import app.lannenix.ui.PlayState
import app.sound.data.SoundRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SoundPlayerViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val viewModel = SoundPlayerViewModel(context, SoundRepositoryImpl(JsonDataSource(context)))

    @Test
    fun aSystemVolumeChangeIsMirroredAsAFraction() {
        val audio = context.getSystemService(AudioManager::class.java)!!
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        // Calls the observer directly instead of waiting for a settings change notification.
        viewModel.mSettingsContentObserver.onChange(false)
        // For example, 5 of a maximum of 15 gives about 0.333. The 0.001 tolerance covers float
        // rounding.
        assertEquals(5f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), viewModel.playerState.value.volumeValue, 0.001f)
    }

    @Test
    fun timerOffStopsTheCountdownWithoutPlaying() {
        val states = mutableListOf<PlayState>()
        // Every play-state change the player reports is recorded, so any Play during the test is
        // caught.
        viewModel.exoPlayerManager = ExoMediaPlayer(context, false).apply { setListeners(onChangePlayState = { states += it }) }
        viewModel.startTimerCount(5)
        // Zero is the off value and replaces the five-second timer just started.
        viewModel.startTimerCount(0)
        // Ten seconds of virtual main-looper time runs well past where the five-second timer would
        // have ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertFalse(PlayState.Play in states)
        assertFalse(viewModel.timerState.value.isCountDown)
    }
}
