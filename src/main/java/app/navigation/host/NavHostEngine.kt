/*
 * Implements the app's NavHost contract on navigation-compose. createGraph remembers a controller
 * and composeNavHost builds the host. While the builder runs, composeDestination and
 * bindDestination register routes and nested graphs. Each destination's content is wrapped so that
 * its view models come from its own back-stack entry.
 */
package app.navigation.host

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.NavHost as ComposeNavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import app.navigation.ActionRegistry
import app.navigation3.DestinationScope
import app.navigation4.NavigatorDestination
import navigation2.Destination
import navigation2.NavGraph
import navigation2.NavHost
import navigation2.Route

/**
 * The [NavHost] engine over androidx navigation-compose: each destination is a composable route.
 */
class NavHostEngine : NavHost {

    override fun getVersion(): Int = 1

    /**
     * rememberNavController keeps one controller across recompositions and registers any extra
     * navigators passed in.
     */
    @Composable
    override fun createGraph(vararg destinations: Navigator<out NavDestination>): NavHostController =
        rememberNavController(*destinations)

    @Composable
    override fun composeNavHost(
        modifier: Modifier,
        initialRoute: String,
        start: Route,
        graph: NavHostController,
        destinations: (NavGraphBuilder) -> Unit
    ) {
        // start.route is the start destination, initialRoute is the route of the graph itself, and
        // the builder lambda receives the NavGraphBuilder to fill.
        ComposeNavHost(graph, start.route, modifier, route = initialRoute, builder = destinations)
    }

    override fun <T> composeDestination(
        navController: NavGraphBuilder,
        destination: Destination<T>,
        graph: NavHostController,
        content: @Composable (DestinationScope<*>) -> Unit,
        actionRegistry: ActionRegistry
    ) {
        // Registers the route with its arguments; the block runs whenever that back-stack entry is
        // composed.
        navController.composable(destination.route, destination.arguments) { navBackStackEntry ->
            CompositionLocalProvider(LocalViewModelStoreOwner provides EntryViewModelOwner(navBackStackEntry, graph)) {
                destination.composeContent(
                    NavigatorDestination.NavigatorDestinationImpl(destination, navBackStackEntry, graph),
                    content
                )
            }
        }
    }

    override fun bindDestination(
        navController: NavGraphBuilder,
        start: NavGraph,
        registry: (NavGraphBuilder) -> Unit
    ) {
        // start.startRoute.route is the nested graph's first screen, and start.route is the route
        // of the graph itself.
        navController.navigation(start.startRoute.route, start.route, builder = registry)
    }

    /**
     * A destination's view models live in its back-stack entry, but are made by the factory of the
     * activity that holds the host, so the view models the app builds get their dependencies.
     */
    private class EntryViewModelOwner(
        private val entry: NavBackStackEntry,
        controller: NavHostController,
    ) : ViewModelStoreOwner by entry, HasDefaultViewModelProviderFactory {
        /**
         * Falls back to the entry's own factory when the controller's context does not supply one.
         */
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory =
            (controller.context as? HasDefaultViewModelProviderFactory ?: entry).defaultViewModelProviderFactory
        /**
         * Creation extras still come from the entry, so data tied to the entry, such as its
         * arguments, reaches the view models.
         */
        override val defaultViewModelCreationExtras: CreationExtras
            get() = entry.defaultViewModelCreationExtras
    }
}
