/*
 * Exposes the passed action map read-only, keeping its insertion order.
 */
package app.navigation

class ActionRegistry(
    map: LinkedHashMap<String, Action<*>>
) {
    val actions: Map<String, Action<*>> = map
}
