package app.cache.key

import coil.request.Options

/**
 * A map interface to transform input data into a string cache key.
 */
interface Keyer<T : Any> {

    /**
     * May return null, so callers must handle data that has no key.
     */
    fun key(data: T, request: Options): String?
}
