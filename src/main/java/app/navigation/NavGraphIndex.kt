/*
 * On construction, flattens the navigation graph, keeps only its ValueProvider nodes and groups
 * them by unwrap().
 */
package app.navigation

import graph.flatten
import navigation2.NavGraph
import provider.ValueProvider

class NavGraphIndex(
    engineType: Int,
    navGraph: NavGraph
) {

    val entries = LinkedHashMap<String, Action<*>>()

    init {
        navGraph
            .flatten()
            .filterIsInstance<ValueProvider>()
            .groupBy { provider ->
                provider.unwrap()
            }
    }
}
