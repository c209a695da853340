/*
 * Top-bar back action: logs scChat_BACK, then pops the navigation back stack.
 */
package app.chat

import app.navigation3.NavigationActions
import tracking.logEvent as track

class ChatBackClickHandler(private val navController: NavigationActions) : () -> Unit {
    override fun invoke() {
        "scChat_BACK".track()

        navController.popBackStack()
    }
}
