/*
 * Turns a navigation graph into host registrations. composeNavHost asks the engine to build the
 * host, and addGraph registers every destination in a graph. addGraph then recurses into nested
 * graphs, so each nested graph fills its own builder.
 */
package app.navigation.host

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.navigation.ActionRegistry
import navigation2.NavGraph
import navigation2.NavHost
import navigation2.Route

/**
 * The engine that shows the app's nav graphs.
 */
@Composable
fun rememberController(): NavHost = remember { NavHostEngine() }

object NavHostScreen {

    /**
     * Shows [navGraph] from [startDestination]; [navController] is the engine and
     * [composeNavGraph] the controller it made.
     */
    @Composable
    fun composeNavHost(
        navGraph: NavGraph,
        navHostModifier: Modifier,
        startDestination: Route,
        navController: NavHost,
        composeNavGraph: NavHostController,
    ) {
        navController.composeNavHost(navHostModifier, navGraph.route, startDestination, composeNavGraph) { builder ->
            addGraph(builder, navGraph, navController, composeNavGraph)
        }
    }

    private fun addGraph(builder: NavGraphBuilder, navGraph: NavGraph, engine: NavHost, controller: NavHostController) {
        // Every destination gets empty content and its own fresh, empty action registry.
        navGraph.destinationsByRoute.values.forEach { destination ->
            engine.composeDestination(builder, destination, controller, {}, ActionRegistry(LinkedHashMap()))
        }
        // The recursion stops at graphs that have no nested graphs.
        navGraph.nestedNavGraphs.forEach { nested ->
            engine.bindDestination(builder, nested) { addGraph(it, nested, engine, controller) }
        }
    }
}
