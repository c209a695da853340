/*
 * Holds the recording screen's state in two mutable flows, one for RecordState and one for elapsed
 * seconds. RecordStateUpdater and RecordTimerJob write them, and RecordScreen collects them.
 */
package com.example.lannenix.ui.screen.translate.record

import android.content.Intent
import app.base.BaseScreen
import app.lannenix.ui.BaseAlertException
import app.playrecord.PlaybackRecord
import app.translate.repository.TranslationRepository
import config.Options
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class RecordViewModel @Inject constructor(

    var translateRepository: TranslationRepository,

) : BaseScreen() {

    val recordState = MutableStateFlow(RecordState())
    val recordDuration = MutableStateFlow(0L)

    var intent: Intent? = null

    var recordJob: Job? = null
    var transcript: String = ""

    /**
     * The isRecording flag controls how long RecordTimerJob's loop keeps counting.
     */
    data class RecordState(
        override val isLoading: Boolean = false,
        override val exception: BaseAlertException? = null,

        val translates: List<PlaybackRecord> = listOf(),
        val isRecording: Boolean = false,
    ) : Options()
}
