/*
 * Holds one navigation graph's route, start route, destinations and nested graphs, plus a map of
 * destinations keyed by route.
 */
package app.navigation2

import app.navigation.destinations.AppDestination
import app.navigation.destinations.HomeDestination
import navigation2.NavGraph as BaseNavGraph
import navigation2.Route

data class NavGraph(
   override val route: String = "root",
   override val startRoute: Route = HomeDestination,
   val destinations: List<AppDestination<*>>,
   override val nestedNavGraphs: List<NavGraph> = listOf()
) : BaseNavGraph {
   /**
    * Built once from destinations; when two destinations share a route, the later one wins.
    */
   override val destinationsByRoute = destinations.associateBy { it.route }
}
