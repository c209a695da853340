/*
 * Builds string cache keys from a Uri: android.resource URIs also carry the current night-mode
 * bits, and all other URIs key on their full string.
 */
package app.cache.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

import coil.request.Options

internal class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, request: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Masked with UI_MODE_NIGHT_MASK, night mode appends "-32" and day mode "-16", so each
            // mode gets its own entry.
            val configuration = request.context.resources.configuration
            // Resources can differ between day and night mode.
            "$data-${configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            data.toString()
        }
    }
}
