/*
 * Plays a human recording or a randomly picked dog or cat sound and keeps slider data in
 * playbackState. selectEffect swaps the sound in uiState and loads it into the player;
 * startPlayback and stopPlayback play or pause it and start or cancel the slider job.
 * exoPlayerManager is lateinit and only setHumanVoice checks it, so it must be set before the
 * other player calls or onCleared.
 */
package com.example.lannenix.ui.screen.translate.translate

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.base.BaseScreen
import com.example.lannenix.data.model.sound.SoundModel
import config.Options
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import app.translate.repository.TranslationRepository
import app.translate.state.SpeakerType
import app.translate.state.TimeState
import app.translate.state.TranslateSliderJob
import app.lannenix.ui.BaseAlertException
import app.lannenix.ui.ExoMediaPlayer

class TranslateViewModel(translateRepository: TranslationRepository) : BaseScreen() {

    data class SoundPlayerState(
        override val isLoading: Boolean = false,
        override val exception: BaseAlertException? = null,
        val sound: SoundModel = SoundModel(),
        val effect: SpeakerType = SpeakerType.Human,
        val isPlaying: Boolean = false
    ) : Options()

    var job: Job? = null
    lateinit var exoPlayerManager: ExoMediaPlayer

    internal var humanSound = SoundModel()
    internal var dogSound = SoundModel()
    internal var catSound = SoundModel()

    val uiState = MutableStateFlow(SoundPlayerState(isLoading = true))

    /**
     * timeSound starts at 3 and is replaced once onPlayerReady sees a positive player duration.
     */
    val playbackState = MutableStateFlow(TimeState(timeSound = 3L, position = 0f))

    init {
        catSound =
            translateRepository.getSoundModel(SpeakerType.Cat, Random.nextInt(0, 50))
        dogSound = translateRepository.getSoundModel(SpeakerType.Dog, Random.nextInt(0, 50))
    }

    override fun onCleared() {
        stopPlayback()
        exoPlayerManager.release()
    }

    fun selectEffect(pet: SpeakerType) {
        // Re-selecting the current effect returns early, so the sound is not reloaded.
        if (pet == uiState.value.effect) return

        stopPlayback()
        // Any SpeakerType other than Cat or Dog falls back to humanSound with effect Human.
        when (pet) {
            SpeakerType.Cat -> {
                uiState.update {
                    it.copy(
                        isLoading = true, sound = catSound, effect = SpeakerType.Cat
                    )
                }
            }

            SpeakerType.Dog -> {
                uiState.update {
                    it.copy(
                        isLoading = true, sound = dogSound, effect = SpeakerType.Dog
                    )
                }
            }

            else -> {
                uiState.update {
                    it.copy(
                        isLoading = true, sound = humanSound, effect = SpeakerType.Human
                    )
                }
            }
        }
        playbackState.update { it.copy(position = 0f) }
        Logger.log("Exo: ${uiState.value.sound.sourceUrl}")
        exoPlayerManager.load(uiState.value.sound.sourceUrl)

    }

    fun startPlayback() {
        exoPlayerManager.play()

        // A live job is cancelled before being replaced, so at most one slider job started here
        // runs.
        if (job?.takeUnless { it.isCancelled } != null) {
            job?.cancel()
        }

        // A failure in the slider job reaches CoroutineErrorHandler, which prints it and records
        // it to Crashlytics.
        job = viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            TranslateSliderJob(this, this@TranslateViewModel).run()
        }
    }

    fun stopPlayback() {
        exoPlayerManager.pause()
        job?.cancel()
    }

    /**
     * This writes playbackState.position, the same field selectEffect resets to 0.
     */
    fun setVolume(volume: Float) {
        playbackState.update { it.copy(position = volume) }
    }

    /** Loads the human recording as the first sound, ready to play. */
    fun setHumanVoice(context: Context, sound: SoundModel) {
        // The isInitialized check keeps the first call from throwing on the unset lateinit field.
        if (::exoPlayerManager.isInitialized) exoPlayerManager.release()
        TranslateGetSound(this, sound, context)()
    }

    /** The loaded sound's length, in ms, bounds the slider. */
    fun onPlayerReady() {
        // Returns without change when there is no player; a duration of 0 or below leaves
        // timeSound as it was.
        val duration = exoPlayerManager.player?.duration ?: return
        if (duration > 0) playbackState.update { it.copy(timeSound = duration) }
    }

    fun saveTranslation(context: Context, onSuccess: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { SaveSoundCoroutine(this@TranslateViewModel, context, onSuccess)() }
    }

    /**
     * Initialized during construction, before any method can launch a job with it.
     */
    private val exceptionHandler = CoroutineErrorHandler()
}
