/*
 * Contract for a Compose navigation host. createGraph turns navigators into a host controller,
 * which composeNavHost and composeDestination then take as their graph parameter. composeNavHost
 * and bindDestination pass a graph builder to caller callbacks that register routes, and
 * composeDestination adds one typed Destination to a builder along with an ActionRegistry.
 */
package navigation2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation.ActionRegistry
import app.navigation3.DestinationScope
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.navigation.NavGraphBuilder as GraphBuilder
import androidx.navigation.NavHostController as HostController

interface NavHost {
    fun getVersion(): Int
    @Composable
    fun createGraph(vararg destinations: Navigator<out NavDestination>): HostController
    @Composable
    fun composeNavHost(
        modifier: Modifier,
        initialRoute: String,
        start: Route,
        graph: HostController,
        destinations: (GraphBuilder) -> Unit
    )
    /**
     * navController is typed as a graph builder here, not as a controller.
     */
    fun <T> composeDestination(
        navController: GraphBuilder,
        destination: Destination<T>,
        graph: HostController,
        content: @Composable (DestinationScope<*>) -> Unit,
        actionRegistry: ActionRegistry
    )
    fun bindDestination(
        navController: GraphBuilder,
        start: NavGraph,
        registry: (GraphBuilder) -> Unit
    )
}
