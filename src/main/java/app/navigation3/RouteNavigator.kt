/*
 * Runs NavigationActions on a NavController for one back stack entry. handleDeepLink performs
 * navigateUp, and canNavigateUp pops the back stack.
 */
package app.navigation3

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

class RouteNavigator(
    val navController: NavController,
    val navBackStackEntry : NavBackStackEntry
) : NavigationActions {
    override fun handleDeepLink(): Boolean {
        return navController.navigateUp()
    }

    override fun canNavigateUp(): Boolean {
        return navController.popBackStack()
    }

    override fun navigate(
        route: String,
        forwardOnly: Boolean,
        builder: (NavOptionsBuilder) -> Unit
    ) {
        // With forwardOnly set, the request is dropped silently unless this entry is RESUMED.
        // Otherwise navigation always proceeds.
        if (forwardOnly && navBackStackEntry.lifecycle.currentState != Lifecycle.State.RESUMED) return
        navController.navigate(route, builder)
    }
}
