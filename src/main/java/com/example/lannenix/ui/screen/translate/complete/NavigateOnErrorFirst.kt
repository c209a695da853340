/*
 * Ad completion callback for the system back handler: it navigates to MyTranslateDestination
 * through navigateWithTryCatch, passing NoOpNavigationOne.
 */
package com.example.lannenix.ui.screen.translate.complete

import android.content.Context
import ads.core.AdLifecycleEvent
import app.navigation.destinations.MyTranslateDestination
import app.navigation3.NavigationActions
import app.navigation3.navigateWithTryCatch

class NavigateOnErrorFirst(private val context: Context,
                           private val navController: NavigationActions): (AdLifecycleEvent) -> Unit {

    /**
     * The event is never read, so every ad outcome leads to the same navigation.
     */
    override fun invoke(it: AdLifecycleEvent) {
        navController.navigateWithTryCatch(context, MyTranslateDestination, false, NoOpNavigationOne)
    }
}
