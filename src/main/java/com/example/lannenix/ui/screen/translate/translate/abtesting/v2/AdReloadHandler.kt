/*
 * Ad lifecycle callback that calls handleDeepLink on the navigation actions for any event,
 * ignoring the event itself.
 */
package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import ads.core.AdLifecycleEvent
import app.navigation3.NavigationActions

internal class AdReloadHandler(private val adManager: NavigationActions) : (AdLifecycleEvent) -> Unit {
    override fun invoke(it: AdLifecycleEvent) {
        adManager.handleDeepLink()
    }
}
