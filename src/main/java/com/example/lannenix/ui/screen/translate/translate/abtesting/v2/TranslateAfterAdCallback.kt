/*
 * Ad completion hook for the retranslate flow. The ad SDK calls it as a plain function, so it
 * launches TranslateByNameCoroutine in the supplied scope to run the suspend work.
 */
package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import ads.core.AdLifecycleEvent
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.navigation3.NavigationActions

class TranslateAfterAdCallback(
    private val scope: CoroutineScope,
    private val viewModel: TranslateResultViewModel,
    private val analytics: NavigationActions,
    private val state: State<TranslateResultViewModel.SoundPlayerState>
) : (AdLifecycleEvent) -> Unit {
    override fun invoke(
        event: AdLifecycleEvent
    ) {
        // The event is ignored, and the launched job is tied to the scope, so cancelling the scope
        // drops work that has not yet run.
        scope.launch {
            TranslateByNameCoroutine(
                viewModel = viewModel,
                analytics = analytics,
                state = state
            )
        }
    }
}
