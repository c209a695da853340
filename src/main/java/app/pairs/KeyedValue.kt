/*
 * The contract for a named entry: a string key paired with a value that may be null.
 */
package app.pairs

interface KeyedValue {
    val key: String
    val value: Any?
}
