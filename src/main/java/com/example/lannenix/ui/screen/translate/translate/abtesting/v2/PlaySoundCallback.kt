/*
 * Ad completion hook that sends the user to the play-sound screen for the sound currently held in
 * the player state.
 */
package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import ads.core.AdLifecycleEvent
import android.content.Context
import androidx.compose.runtime.State
import app.navigation3.NavigationActions
import routing.navigateTo
import app.navigation.destinations.PlaySoundScreen

class PlaySoundCallback(
    private val analytics: NavigationActions,
    private val context: Context,
    private val state: State<TranslateResultViewModel.SoundPlayerState>
) : (AdLifecycleEvent) -> Unit {
    override fun invoke(
        event: AdLifecycleEvent
    ) {
        // The event is never inspected, and state.value is read here at call time, so the route
        // uses the sound that is current when the ad finishes.
        analytics.navigateTo(
            context,
            PlaySoundScreen.createRoute(
                state.value.sound
            )
        )
    }
}
