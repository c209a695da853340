/*
 * With type 0, maps a Uri that is an absolute file path (no scheme or the file scheme, and not
 * under android_asset) to a File, and returns null for any other Uri. Any other type casts the
 * input to a String and parses it into a Uri.
 */
package image.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import java.io.File

class UriMapper(private val type: Int) : Mapper<Any, Any> {

    override fun map(data: Any, options: Options) = when (type) {
        0 -> {
            data as Uri
            val isAssetUri =
                data.scheme == ContentResolver.SCHEME_FILE && data.pathSegments.firstOrNull() == "android_asset"
            // A path qualifies only if it starts with '/' and has at least one segment:
            // "/data/x.png" with no scheme passes, while a content Uri or a bare "/" yields null.
            val isFilePath = !isAssetUri &&
                (data.scheme == null || data.scheme == ContentResolver.SCHEME_FILE) &&
                (data.path ?: "").startsWith('/') && data.pathSegments.firstOrNull() != null
            if (isFilePath.not()) {
                null
            } else {
                var parsedUri: Uri = data

                // Remove the scheme in case it's `file://`.
                if (parsedUri.scheme != null) {
                    parsedUri = parsedUri.buildUpon().scheme(null).build()
                }
                File(parsedUri.toString())
            }
        }
        else -> Uri.parse(data as String)
    }

}
