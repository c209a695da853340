/*
 * A Direction holding only a route; as a data class, equal routes make equal instances.
 */
package navigation2

internal data class DirectionImpl(
    override val route: String
) : Direction
