/*
 * Builds a cache key from a file's path, adding its last-modified time when enabled, so an edited
 * file gets a new key.
 */
package app.cache.key

import java.io.File

import coil.request.Options

internal class FileKeyer(private val useLastModified: Boolean) : Keyer<File> {

    override fun key(data: File, request: Options): String {
        return if (useLastModified) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }
}
