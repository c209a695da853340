/*
 * Holds the state of the record-and-translate screen: uiState carries the chosen pet, the
 * recording flags and the record file path, next to isRecordingState and playbackPosition.
 * updateRecordState starts or stops RecordService together with a timer coroutine, launchSave
 * converts the recording on the IO dispatcher, and selectTab switches the target pet. The work
 * itself is handed to helpers such as TranslateV1UpdateRecordState and TranslateV1SaveSound, each
 * given this view model.
 */
package com.example.lannenix.ui.screen.translate.translate

import android.content.Context
import android.content.Intent
import com.example.lannenix.ui.screen.translate.record.lib.RecordService
import androidx.lifecycle.viewModelScope
import app.base.BaseScreen
import app.model.HumanToPetModel
import com.example.lannenix.data.model.sound.SoundModel
import config.Options
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import util.getRecordFilePath
import logging.Logger
import app.pet.PetType
import app.translate.repository.TranslationRepository
import app.translate.state.SpeakerType
import app.lannenix.ui.BaseAlertException
import app.lannenix.ui.ExoMediaPlayer

class TranslateV1ViewModel(internal val translateRepository: TranslationRepository) : BaseScreen() {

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
    internal var exoPlayerManager: ExoMediaPlayer? = null
    internal var dogSound = SoundModel()
    internal var catSound = SoundModel()
    /**
     * These getters read dogSound and catSound on every access, so they follow later
     * reassignments.
     */
    val primarySound get() = dogSound
    val secondarySound get() = catSound

    val uiState = MutableStateFlow(SoundPlayerState())
    val isRecordingState = MutableStateFlow(false)
    val playbackPosition = MutableStateFlow(0L)

    /**
     * nextInt(0, 50) excludes 50, so each pet's sound comes from an index between 0 and 49.
     */
    init {
        catSound =
            translateRepository.getSoundModel(SpeakerType.Cat, Random.nextInt(0, 50))
        dogSound = translateRepository.getSoundModel(SpeakerType.Dog, Random.nextInt(0, 50))
        translateRepository.getRandomPhrase()
    }

    /**
     * Both player calls go through null-safe access, so they are skipped when exoPlayerManager was
     * never set.
     */
    override fun onCleared() {
        Logger.log("ViewModel: onClear Translate")
        resetState()
        exoPlayerManager?.release()
    }

    /**
     * Starts or stops a recording: a start picks a new record file, has RecordService record into
     * it and counts the seconds in playbackPosition; a stop ends both.
     */
    fun updateRecordState(context: Context) {
        // The branch below reads isRecording after this call, so the state it leaves decides
        // between starting and stopping.
        TranslateV1UpdateRecordState(this)()
        val service = Intent(context, RecordService::class.java)
        if (uiState.value.isRecording) {
            // The path is stored first because the next line reads it back from
            // uiState.value.pathFile for the extra.
            uiState.update { it.copy(pathFile = getRecordFilePath(context), firstTimeRecord = false) }
            context.startService(service.putExtra("pathFile", uiState.value.pathFile))
            job = viewModelScope.launch { TranslateV1RecordTimer(this@TranslateV1ViewModel)() }
        } else {
            job?.cancel()
            context.stopService(service)
        }
    }

    /** Turns the recording into the chosen pet's sound, or a pet's phrase in pet-to-human mode. */
    fun launchSave(context: Context, onResult: (String, HumanToPetModel?) -> Unit, onError: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                TranslateV1SaveSound(this@TranslateV1ViewModel, context, Ref.BooleanRef(), onResult)()
            } catch (e: Exception) {
                // onError runs in a child coroutine on Main, so the callback is invoked on the
                // main thread after isLoading is cleared.
                Logger.e(e)
                uiState.update { it.copy(isLoading = false) }
                launch(Dispatchers.Main) { onError() }
            }
        }
    }

    fun selectTab(tab: PetType) {
        uiState.update { it.copy(effect = tab) }
    }

    private fun resetState() {
        uiState.update { it.copy(isPlaying = false) }
        exoPlayerManager?.pause()
    }
}
