/*
 * Click handler for the sound-now button. It shows its own interstitial placement and gives
 * PlaySoundCallback the same navigation object, context and state, so the play screen opens only
 * after the ad lifecycle completes.
 */
package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import haki.tracker.AdsSdk
import android.app.Activity
import android.content.Context
import androidx.compose.runtime.State
import app.navigation3.NavigationActions

class ShowSoundNowInterstitial(
    private val context: Context,
    private val analytics: NavigationActions,
    private val state: State<TranslateResultViewModel.SoundPlayerState>
) : () -> Unit {
    override fun invoke() {
        AdsSdk.getPlacement("scResult_SoundNow_CLICK").interstitial().show(
            context as Activity,
            onLifecycleCompleted = PlaySoundCallback(
                analytics = analytics,
                context = context,
                state = state
            )
        )
    }
}
