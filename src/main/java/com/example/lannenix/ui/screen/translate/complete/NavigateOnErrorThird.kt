/*
 * Ad completion callback that navigates to HomeDestination through navigateWithTryCatch, passing
 * NoOpNavigationThree as the options block.
 */
package com.example.lannenix.ui.screen.translate.complete

import android.content.Context
import ads.core.AdLifecycleEvent
import app.navigation.destinations.HomeDestination
import app.navigation3.NavigationActions
import app.navigation3.navigateWithTryCatch

class NavigateOnErrorThird(private val context: Context,
                           private val navController: NavigationActions): (AdLifecycleEvent) -> Unit {

    /**
     * The event argument is ignored, so every ad outcome leads to the same navigation.
     */
    override fun invoke(it: AdLifecycleEvent) {
        navController.navigateWithTryCatch(context, HomeDestination, false, NoOpNavigationThree)
    }
}
