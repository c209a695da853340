package com.example.lannenix.ui.screen.translate.translate

import app.base.BaseScreen
import com.example.lannenix.data.model.sound.SoundModel
import config.Options
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger
import app.pet.PetType
import app.translate.repository.TranslationRepository
import app.translate.state.SpeakerType
import app.lannenix.ui.BaseAlertException
import app.lannenix.ui.ExoMediaPlayer

class TranslateV1ViewModel(private val translateRepository: TranslationRepository) : BaseScreen() {

    /**
     * Defaults: the Dog effect, not recording or playing, the first record still pending, and an
     * empty file path.
     */
    data class SoundPlayerState(
        override val isLoading: Boolean = false,
        override val exception: BaseAlertException? = null,
        val sound: SoundModel = SoundModel(),
        val effect: PetType = PetType.Dog,
        val isRecording: Boolean = false,
        val isPlaying: Boolean = false,
        val firstTimeRecord: Boolean = true,
        val pathFile: String = ""
    ) : Options()

    var job: Job? = null
    private var exoPlayerManager: ExoMediaPlayer? = null
    private var dogSound = SoundModel()
    private var catSound = SoundModel()

    val uiState = MutableStateFlow(SoundPlayerState())
    val isRecordingState = MutableStateFlow(false)
    val playbackPosition = MutableStateFlow(0L)

    init {
        // nextInt(0, 50) excludes 50, so each sound index is in 0..49. Each instance may get a
        // different sample.
        catSound =
            translateRepository.getSoundModel(SpeakerType.Cat, Random.nextInt(0, 50))
        dogSound = translateRepository.getSoundModel(SpeakerType.Dog, Random.nextInt(0, 50))
        translateRepository.getRandomPhrase()
    }

    /**
     * resetState marks playback stopped and pauses the player before release.
     */
    override fun onCleared() {
        Logger.log("ViewModel: onClear Translate")
        resetState()
        exoPlayerManager?.release()
    }

    private fun resetState() {
        uiState.update { it.copy(isPlaying = false) }
        exoPlayerManager?.pause()
    }
}
