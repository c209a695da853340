/*
 * Contract exposing the route pattern of a destination or a graph.
 */
package navigation2

/**
 * Something the graph knows by its route pattern: a destination or a nav graph.
 */
interface Route {
    val route: String
}
