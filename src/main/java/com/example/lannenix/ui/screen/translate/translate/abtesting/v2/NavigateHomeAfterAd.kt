/*
 * Ad lifecycle callback that navigates to HomeDestination through navigateWithTryCatch for any
 * event. It applies NavigationOptions to pop the back stack up to the home route. HomeClickAction
 * passes it as the completion callback.
 */
package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import android.content.Context
import ads.core.AdLifecycleEvent
import app.navigation.destinations.HomeDestination
import app.navigation3.NavigationActions
import app.navigation3.navigateWithTryCatch

internal class NavigateHomeAfterAd(
    private val adManager: NavigationActions,
    private val context: Context
) : (AdLifecycleEvent) -> Unit {
    override fun invoke(it: AdLifecycleEvent) {
        adManager.navigateWithTryCatch(context, HomeDestination, false, NavigationOptions)
    }
}
