/*
 * Lifecycle callback given to the back interstitial; whatever event arrives, it only calls
 * canNavigateUp on the navigation actions.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import ads.core.AdLifecycleEvent
import app.navigation3.NavigationActions

internal class InterstitialDismissCallback(private val viewModel: NavigationActions) : (AdLifecycleEvent) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: AdLifecycleEvent) {
        viewModel.canNavigateUp()
    }
}
