/*
 * Implements DestinationEntry on top of a back stack entry and a NavHostController. Route actions
 * are built from both of these. Arguments are parsed from the entry's bundle through the given
 * Destination.
 */
package app.navigation4

import app.navigation3.NavigationActions
import app.navigation3.RouteNavigator
import navigation2.Destination
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal abstract class NavigatorDestination<T>(
    private val destination: Destination<T>,
    private val navBackStackEntry: NavBackStackEntry,
    override val navController: NavHostController,
) : DestinationEntry<T> {

    /**
     * Each read builds a new RouteNavigator; nothing is cached.
     */
    override val route: NavigationActions
        get() = RouteNavigator(navController, navBackStackEntry)
    /**
     * The arguments are parsed on first access and reused after that; NONE mode skips locking, so
     * concurrent first reads could parse more than once.
     */
    override val args: T by lazy(LazyThreadSafetyMode.NONE) {
        destination.parseArguments(navBackStackEntry.arguments)
    }

    internal class NavigatorDestinationImpl<T>(destination: Destination<T>, navBackStackEntry: NavBackStackEntry, navController: NavHostController) :
        NavigatorDestination<T>(destination, navBackStackEntry, navController)
}
