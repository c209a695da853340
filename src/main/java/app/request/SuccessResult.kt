package app.request

import android.graphics.drawable.Drawable
import app.cache.MemoryCache

/** The result of the request when it is successful.
 *  @property drawable The output drawable.
 *  @property request The original [ImageRequest].
 *  @property dataSource The [DataSource] that loaded the request's data.
 *  @property memoryCacheKey The [MemoryCache.Key] of the result, if any.
 *  @property diskCacheKey The disk cache key of the result, if any.
 */
class SuccessResult(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val dataSource: DataSource,
    val memoryCacheKey: MemoryCache.Key?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean
) : ImageResult() {

    /**
     * Every property takes part in equality, with the drawable and request compared by their own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SuccessResult &&
            drawable == other.drawable &&
            request == other.request &&
            dataSource == other.dataSource &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isPlaceholderCached == other.isPlaceholderCached
    }

    /**
     * Combines the same properties as equals, in the same order, so equal results hash equally.
     * Null cache keys contribute 0.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }
}
