/*
 * Turns an ad lifecycle callback into upward navigation: whatever event arrives, invoke calls
 * navigateUp.
 */
package translate

import ads.core.AdLifecycleEvent
import app.navigation3.NavigationActions

class NavBackListener(
    private val navController: NavigationActions
) : (AdLifecycleEvent) -> Unit {
    override fun invoke(event: AdLifecycleEvent) {
        navController.navigateUp()
    }

}
