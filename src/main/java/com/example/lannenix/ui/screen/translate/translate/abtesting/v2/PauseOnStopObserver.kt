/*
 * Lifecycle observer that stops playback when its owner is paused, but only if state reports
 * isPlaying; it ignores every other event. It reads state.value when each event arrives, so it
 * acts on the latest SoundPlayerState.
 */
package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class PauseOnStopObserver(
    private val viewModel: TranslateResultViewModel,
    private val state: State<TranslateResultViewModel.SoundPlayerState>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // ON_PAUSE triggers the stop; a sound that is not playing is left untouched.
            Lifecycle.Event.ON_PAUSE -> when (state.value.isPlaying) {
                true -> viewModel.stop()
                false -> Unit
            }

            else -> Unit
        }
    }
}
