/*
 * Wraps a map from class keys to values; EMPTY holds no entries.
 */
package app.request

data class Tags(val tags: Map<Class<*>, Any>) {

    companion object {
        val EMPTY = Tags(emptyMap())
    }
}
