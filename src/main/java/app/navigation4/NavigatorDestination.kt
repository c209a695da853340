package app.navigation4

import app.navigation3.NavigationActions
import app.navigation3.RouteNavigator
import navigation2.Destination
import t5.h_2
import t5.k_2

internal abstract class NavigatorDestination<T>(
    private val destination: Destination<T>,
    private val navBackStackEntry: h_2,
    override val navController: k_2,
) : DestinationEntry<T> {

    /**
     * Builds a new RouteNavigator on every access.
     */
    override val route: NavigationActions
        get() = RouteNavigator(navController, navBackStackEntry)
    /**
     * Parsed on first read and then cached. There is no locking, so read it from one thread.
     */
    override val args: T by lazy(LazyThreadSafetyMode.NONE) {
        destination.parseArguments(navBackStackEntry.a())
    }

    internal class NavigatorDestinationImpl<T>(destination: Destination<T>, navBackStackEntry: h_2, navController: k_2) :
        NavigatorDestination<T>(destination, navBackStackEntry, navController)
}
