/*
 * Builds an ad lifecycle callback that pops the navigation stack, so that any ad event closes the
 * current screen.
 */
package com.example.lannenix.ui.screen.training

import ads.core.AdLifecycleEvent
import app.navigation3.NavigationActions

fun newSuspendReloadAction(viewModel: NavigationActions): (AdLifecycleEvent) -> Unit {
    // Navigates back whatever the event is
    val action: (AdLifecycleEvent) -> Unit = {
        viewModel.navigateUp()
    }

    return action
}
