/*
 * A no-argument callback that opens the translate destination through navigateWithTryCatch, which
 * receives the context along with the destination.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import android.content.Context
import app.navigation.destinations.TranslateDestination
import app.navigation3.NavigationActions
import app.navigation3.navigateWithTryCatch

class NavigateAction(
    val context: Context,
    val navController: NavigationActions
) : Function0<Unit> {
    override fun invoke() {
        // Navigate to the translate screen
        navController.navigateWithTryCatch(context, TranslateDestination)
    }
}
