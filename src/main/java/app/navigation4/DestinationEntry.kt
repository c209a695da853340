/*
 * The contract for a navigation destination: its route actions, its parsed arguments of type T and
 * its controller.
 */
package app.navigation4

import app.navigation3.NavigationActions
import androidx.navigation.NavHostController

interface DestinationEntry<T> {
    val route: NavigationActions
    val args: T
    val navController: NavHostController
}
