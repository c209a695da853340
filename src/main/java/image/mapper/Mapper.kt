package image.mapper

import coil.request.Options

/**
 * Maps data types from one format to another.
 *
 * @param T The input data type.
 * @param V The output data type.
 */
interface Mapper<T : Any, out V : Any> {

    /**
     * Map [data] into another format.
     *
     * @param data The input data.
     * @param options The [Options] associated with the request.
     * @return The output data, or null if this [Mapper] cannot handle the input.
     */
    fun map(data: T, options: Options): V?
}
