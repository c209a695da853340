/*
 * navigateUp and popBackStack default to handleDeepLink and canNavigateUp, so implementers need
 * only provide three methods.
 */
package app.navigation3

import androidx.navigation.NavOptionsBuilder

interface NavigationActions {
    fun handleDeepLink(): Boolean
    fun canNavigateUp(): Boolean
    fun navigate(route: String, forwardOnly: Boolean, builder: (NavOptionsBuilder) -> Unit)
    fun navigateUp(): Boolean = handleDeepLink()
    fun popBackStack(): Boolean = canNavigateUp()
}
