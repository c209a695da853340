/*
 * Holds playback state for the translation result screen and drives an ExoMediaPlayer. loadSound
 * fills soundState, volumeState and durationState and creates the player. When the player reports
 * Ready, PlayerStateListener calls play, which starts the player and a SliderJobCoroutine on the
 * main dispatcher. stop pauses the player and cancels that job, and onCleared also releases the
 * player.
 */
package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import android.content.Context
import app.base.BaseScreen
import config.Options
import app.lannenix.ui.BaseAlertException
import app.lannenix.ui.ExoMediaPlayer
import app.translate.repository.TranslationRepository
import app.translate.state.SpeakerType
import app.translate.state.TimeState
import com.example.lannenix.data.model.sound.SoundModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import translate.DeleteTranslateCoroutine
import translate.SliderJobCoroutine

class TranslateResultViewModel(
    val translateRepository: TranslationRepository,
) : BaseScreen() {
    data class SoundPlayerState(
        override val isLoading: Boolean = false,
        override val exception: BaseAlertException? = null,
        val sound: SoundModel = SoundModel(),
        val effect: SpeakerType = SpeakerType.Human,
        val isPlaying: Boolean = false,
    ) : Options()

    /**
     * Starts with isLoading true, so loading shows until PlayerStateListener sees Ready.
     */
    val soundState: MutableStateFlow<SoundPlayerState> = MutableStateFlow(SoundPlayerState(isLoading = true))
    /**
     * timeSound stays 3 until LoadSoundCoroutine writes the real duration; position changes only
     * through setVolume.
     */
    val volumeState = MutableStateFlow(TimeState(timeSound = 3L, position = 0f))
    val durationState = MutableStateFlow(0L)
    /**
     * LoadSoundCoroutine assigns this. play before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var exoPlayerManager: ExoMediaPlayer
    /**
     * Uncaught failures in the playback job go to ExceptionHandler, which prints them and reports
     * them to Crashlytics.
     */
    private val exceptionHandler = ExceptionHandler()
    /**
     * Holds the current slider job; play cancels it before launching a new one, so at most one
     * runs.
     */
    private var playbackJob: Job? = null

    override fun onCleared() {
        stop()
        // Guarded because exoPlayerManager is unassigned if loadSound never ran or has not
        // finished.
        if (::exoPlayerManager.isInitialized) exoPlayerManager.release()
    }

    fun play() {
        exoPlayerManager.play()
        // A null job is skipped by the safe call, and a cancelled job is not cancelled again.
        when (playbackJob?.isCancelled) {
            true -> Unit
            else -> playbackJob?.cancel()
        }
        playbackJob = viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            val job = SliderJobCoroutine(viewModel = this@TranslateResultViewModel)
            job.invoke(this)
        }
    }

    fun stop() {
        // Pausing is skipped when no player exists yet, but the job is cancelled regardless.
        if (::exoPlayerManager.isInitialized) exoPlayerManager.pause()
        playbackJob?.cancel()
    }

    fun setVolume(value: Float) {
        volumeState.update {
            it.copy(position = value)
        }
    }

    fun loadSound(context: Context, sound: SoundModel) {
        // Runs in viewModelScope, so loading is cancelled if the view model is cleared first.
        viewModelScope.launch { LoadSoundCoroutine(sound, this@TranslateResultViewModel, context)() }
    }

    fun deletePlayedState(name: String) {
        // Deletes the named translation through DeleteTranslateCoroutine in viewModelScope.
        viewModelScope.launch { DeleteTranslateCoroutine(this@TranslateResultViewModel, name)() }
    }

}
