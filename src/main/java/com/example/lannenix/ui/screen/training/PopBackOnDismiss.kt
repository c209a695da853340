/*
 * Ad completion callback that pops the back stack once, whatever lifecycle event it receives,
 * failures included.
 */
package com.example.lannenix.ui.screen.training

import ads.core.AdLifecycleEvent
import app.navigation3.NavigationActions

internal class PopBackOnDismiss(
    private val navController: NavigationActions
) : (AdLifecycleEvent) -> Unit {
    override fun invoke(event: AdLifecycleEvent) {
        navController.popBackStack()
    }
}
