/*
 * The two methods must be inverses, so that a value survives the round trip through its route.
 */
package app.navigation

/**
 * Turns a nav argument into the text that stands in its route, and back.
 */
interface NavTypeSerializer<T> {
    fun serializeAsValue(value: T): String
    fun parseValue(value: String): T
}
