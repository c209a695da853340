package app.cache.key

import java.io.File

import coil.request.Options as m_2

internal class FileKeyer(private val useLastModified: Boolean) : Keyer<File> {

    override fun key(data: File, request: m_2): String {
        // Adding the modification time gives an edited file a new key.
        return if (useLastModified) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }
}
