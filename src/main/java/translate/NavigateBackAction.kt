package translate

import app.navigation3.NavigationActions

/**
 * Back action: delegates to the nav controller.
 */
class NavigateBackAction(
    private val navController: NavigationActions,
) {
    /**
     * Forwards a single call to the nav controller and keeps no state.
     */
    operator fun invoke() {
        navController.canNavigateUp()
    }
}
