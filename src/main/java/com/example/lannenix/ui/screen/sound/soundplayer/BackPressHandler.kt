/*
 * Handles a back request raised by an ad lifecycle callback, without reading the event value. It
 * checks whether the translate-result route is on the NavController back stack. If it is, it
 * returns to the translate screen and pops the sound player; otherwise it calls
 * NavigationActions.handleDeepLink.
 */
package com.example.lannenix.ui.screen.sound.soundplayer

import ads.core.AdLifecycleEvent
import android.content.Context
import androidx.navigation.NavController
import app.navigation.destinations.TranslateDestination
import app.navigation.destinations.TranslateResultDestination
import logging.Logger
import app.navigation3.navigateWithTryCatch
import app.navigation3.NavigationActions

class BackPressHandler(
    private val context: Context, private val navController: NavController, private val onBack: NavigationActions
) : (AdLifecycleEvent) -> Unit {
    override fun invoke(event: AdLifecycleEvent) {
        // getBackStackEntry throws when the route is absent, so runCatching turns its presence
        // into a boolean instead of a crash.
        val hasChangeVoiceInBackStack = runCatching {
            navController.getBackStackEntry(route = TranslateResultDestination.route)
        }.isSuccess
        Logger.log("hasChangeVoiceInBackStack $hasChangeVoiceInBackStack")
        if (hasChangeVoiceInBackStack) {
            onBack.navigateWithTryCatch(
                context = context, route = TranslateDestination, builder = NavigateWithPopUpBlock
            )
        } else {
            onBack.handleDeepLink()
        }
    }

}
