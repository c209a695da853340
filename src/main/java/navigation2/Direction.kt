/*
 * A concrete route string, arguments already substituted, for navigation.
 */
package navigation2

/**
 * A route with its arguments filled in, ready to be navigated to.
 */
interface Direction {
    val route: String
}
