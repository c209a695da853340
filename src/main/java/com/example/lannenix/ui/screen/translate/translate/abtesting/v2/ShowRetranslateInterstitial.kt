/*
 * Click handler for the retranslate button. It shows the retranslate interstitial placement and
 * passes its scope, view model, navigation object and player state to TranslateAfterAdCallback,
 * which runs once the ad lifecycle completes.
 */
package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import haki.tracker.AdsSdk
import android.app.Activity
import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import app.navigation3.NavigationActions

class ShowRetranslateInterstitial(
    private val context: Context,
    private val scope: CoroutineScope,
    private val viewModel: TranslateResultViewModel,
    private val analytics: NavigationActions,
    private val state: State<TranslateResultViewModel.SoundPlayerState>
) : () -> Unit {
    override fun invoke() {
        // The context is cast to Activity, so this throws ClassCastException if the caller passes
        // any other kind of Context.
        AdsSdk.getPlacement("scResult_Retranslator_CLICK").interstitial().show(
            context as Activity,
            onLifecycleCompleted = TranslateAfterAdCallback(
                scope = scope,
                viewModel = viewModel,
                analytics = analytics,
                state = state
            )
        )
    }
}
