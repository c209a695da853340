package image.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import java.nio.ByteBuffer

/**
 * Type 0 wraps a [ByteArray] into a [ByteBuffer].
 *
 * Any other type maps `android.resource` [Uri]s that use a resource name into an [Uri] that
 * uses a resource ID.
 *
 * An example of the input and mapped output is shown below:
 * ```
 * Input:   android.resource://coil.test/drawable/ic_launcher
 * Output:  android.resource://coil.test/1234
 * ```
 */
class ResourceMapper(private val type: Int) : Mapper<Any, Any> {

    /**
     * Type 0 expects a ByteArray and any other type a Uri; input of the wrong type throws
     * ClassCastException.
     */
    override fun map(data: Any, options: Options) = when (type) {
        0 -> ByteBuffer.wrap(data as ByteArray)
        else -> {
            data as Uri
            val authority = data.authority
            // If there are not exactly 2 path segments, the URI is invalid.
            if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE || authority.isNullOrBlank() ||
                data.pathSegments.size != 2
            ) {
                // Returns null for URIs this mapper cannot handle, as the Mapper contract allows.
                null
            } else {

                // Load the resource identifier.
                val packageManager = options.context.packageManager
                // Authority is known to be non-blank here, so the empty fallback is never reached.
                val resources = packageManager.getResourcesForApplication(authority ?: "")
                // The first path segment is the resource type and the second the name, as in
                // drawable/ic_launcher.
                val resId = resources.getIdentifier(
                    data.pathSegments[1], data.pathSegments[0],
                    authority,
                )
                // getIdentifier returns 0 when nothing matches, so an unknown name throws instead
                // of returning null.
                if (resId == 0) {
                    error("Invalid android.resource URI: $data")
                } else {

                    // Return the canonical form of the resource URI.
                    Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${authority}/$resId")
                }
            }
        }
    }

}
