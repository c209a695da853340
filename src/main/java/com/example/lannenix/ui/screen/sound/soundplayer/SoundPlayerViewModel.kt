/*
 * Holds the state of the sound player screen: a player state flow seeded with the current music
 * volume as a fraction, several toggle flows, and a timer state. On creation it registers a
 * content observer on system settings, which onCleared removes again after releasing the player.
 * The player is assigned from outside after construction, so startTimerCount and onCleared rely on
 * it having been set first. startTimerCount runs a one-second countdown in viewModelScope and
 * starts playback once the count reaches zero.
 */
package com.example.lannenix.ui.screen.sound.soundplayer

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.provider.Settings
import app.base.BaseScreen
import config.Options
import app.lannenix.ui.BaseAlertException
import app.lannenix.ui.ExoMediaPlayer
import app.soundplayer.TimerState
import app.sound.data.SoundRepository
import volume.VolumeObserver
import androidx.lifecycle.viewModelScope
import com.example.lannenix.data.model.sound.SoundModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

class SoundPlayerViewModel(
    @SuppressLint("StaticFieldLeak") internal val context: Context,
    private val soundRepository: SoundRepository,
) : BaseScreen() {

    /**
     * Loading starts as true; volumeValue is the current STREAM_MUSIC volume divided by its
     * maximum, so 7 of 15 gives about 0.47.
     */
    val playerState = MutableStateFlow(
        value = SoundPlayerState(
            isLoading = true,
            volumeValue = (context
                .getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                .let { it.getStreamVolume(AudioManager.STREAM_MUSIC) / it.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat() }
        )
    )

    internal val loopFlow = MutableStateFlow<Boolean>(value = false)
    val vibrateFlow = MutableStateFlow<Boolean>(value = false)
    val flashFlow = MutableStateFlow<Boolean>(value = false)
    val timerState = MutableStateFlow<TimerState>(value = TimerState(timerUi = 0, countDownValue = 0, isCountDown = false, locked = false))

    /**
     * Starts as a fresh Job so that the first cancel in startTimerCount always has a job to act
     * on.
     */
    private var timerJob: Job = Job()
    lateinit var mSettingsContentObserver: VolumeObserver
    lateinit var exoPlayerManager: ExoMediaPlayer

    data class SoundPlayerState(
        override val isLoading: Boolean = false,
        override val exception: BaseAlertException? = null,
        val sound: SoundModel = SoundModel(),
        val isPlaying: Boolean = false,
        val volumeValue: Float = 0.5f,
    ) : Options(0)

    init {
        // Keeps volumeValue in sync with changes of the system volume
        mSettingsContentObserver = VolumeObserver(context, Handler(), VolumeChangeListener(this))
        context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, mSettingsContentObserver)
    }

    override fun onCleared() {
        Logger.instance.info("Sound play clear")
        // exoPlayerManager is lateinit, so if it was never assigned this read throws before the
        // observer is unregistered.
        exoPlayerManager.release()
        if (::mSettingsContentObserver.isInitialized) context.contentResolver.unregisterContentObserver(mSettingsContentObserver)
    }

    fun startTimerCount(initialTime: Int) {
        timerState.update { currentState ->
            currentState.copy(
                timerUi = initialTime,
                countDownValue = initialTime,
                isCountDown = initialTime != 0
            )
        }

        // Cancelling first means a new timer value replaces any countdown that is still running
        // instead of running beside it.
        timerJob.cancel()
        // Off (0) only stops a running countdown; it starts no playback.
        if (initialTime == 0) return

        timerJob = viewModelScope.launch {
            // downTo 0 is inclusive, so a start of 3 publishes 3, 2, 1 and 0, each held for one
            // second, and playback begins about 4 seconds later.
            for (i in initialTime downTo 0) {
                timerState.update { currentState ->
                    currentState.copy(
                        isCountDown = true,
                        countDownValue = i
                    )
                }
                delay(1000)
            }
            timerState.update { currentState ->
                currentState.copy(
                    isCountDown = false
                )
            }
            exoPlayerManager.play()
        }
    }
}
