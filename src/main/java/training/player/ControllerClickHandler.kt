/*
 * Ignores its argument and asks the navigation controller to handle a deep link.
 */
package training.player

import app.navigation3.NavigationActions

class ControllerClickHandler(private val controller: NavigationActions) : (Any) -> Unit {
    override fun invoke(value: Any) {
        controller.handleDeepLink()
    }
}
