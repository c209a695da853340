/*
 * Ad completion callback used by the screen's system back handler; it pops the back stack for
 * every event it receives.
 */
package com.example.lannenix.ui.screen.training

import ads.core.AdLifecycleEvent
import app.navigation3.NavigationActions

internal class PopBackOnResult(
    private val navController: NavigationActions
) : (AdLifecycleEvent) -> Unit {
    override fun invoke(event: AdLifecycleEvent) {
        navController.popBackStack()
    }
}
