/*
 * Clears the played state stored under the current sound's name, then pops one entry off the
 * navigation back stack.
 */
package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import androidx.compose.runtime.State
import app.navigation3.NavigationActions

suspend fun TranslateByNameCoroutine(
    viewModel: TranslateResultViewModel,
    analytics: NavigationActions,
    state: State<TranslateResultViewModel.SoundPlayerState>,
) {

    val currentSound = state.value.sound.name
    viewModel.deletePlayedState(currentSound)
    analytics.popBackStack()
}
