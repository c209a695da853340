package navigation2

import java.util.LinkedHashMap

interface NavGraph: Direction, Route {
    override val route: String
    fun getStartDestination(): Route
    fun getChildren(): List<NavGraph>
    /**
     * The star projection lets callers read entries but never put new ones into the map.
     */
    fun getArgumentMap(): LinkedHashMap<*, *>
}
