/*
 * Click handler object that calls canNavigateUp on the navigation actions it holds.
 */
package translate2

import app.navigation3.NavigationActions

class NavigateBackAction(
    private val navController: NavigationActions
) : () -> Unit {
    override fun invoke() {
        navController.canNavigateUp()
    }
}
