/*
 * Converts one argument type to and from text for route strings.
 */
package navigation

/**
 * Turns a nav argument into the text that stands in its route, and back.
 */
interface NavTypeSerializer<T> {
    fun serialize(value: T): String
    fun deserialize(value: String): T
}
