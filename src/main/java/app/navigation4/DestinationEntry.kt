package app.navigation4

import app.navigation3.NavigationActions
import t5.k_2

/**
 * Route actions, parsed arguments and the controller for one destination.
 */
interface DestinationEntry<T> {
    val route: NavigationActions
    val args: T
    val navController: k_2
}
