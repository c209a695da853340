package image.mapper

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import coil.request.Options

private const val ANDROID_RESOURCE_BASE_URI = "${ContentResolver.SCHEME_ANDROID_RESOURCE}://"

/**
 * Map [Int] resource IDs to an [Uri] with the scheme
 * [ContentResolver.SCHEME_ANDROID_RESOURCE]
 */
class ResourceIdMapper : Mapper<Int, Uri> {
    override fun map(data: Int, options: Options): Uri? {
        val context = options.context

        // Return null if the resource ID can't be resolved.
        val hasResource = try {
            // An unknown ID makes getResourceEntryName throw NotFoundException, which maps to null
            // below.
            context.resources.getResourceEntryName(data) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
        return if (!hasResource) null
        else Uri.parse("${ANDROID_RESOURCE_BASE_URI}${context.packageName}/$data")
    }
}
