/*
 * A routable graph with a start route, nested graphs and destinations keyed by route.
 */
package navigation2

interface NavGraph: Direction, Route {
    override val route: String
    val startRoute: Route
    val nestedNavGraphs: List<NavGraph>
    val destinationsByRoute: Map<String, Destination<*>>
}
