/*
 * Ad lifecycle callback that ignores the event it receives and calls canNavigateUp on the
 * navigation actions.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import ads.core.AdLifecycleEvent
import app.navigation3.NavigationActions

internal class DismissSoundPickerCallback(private val viewModel: NavigationActions) : (AdLifecycleEvent) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") event: AdLifecycleEvent) {
        viewModel.canNavigateUp()
    }
}
