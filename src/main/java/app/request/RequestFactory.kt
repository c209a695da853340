package app.request

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import app.loader.ImageLoader
import app.request.internal.BitmapConfigs
import app.request.internal.HardwareSizeResolver
import app.request.internal.HardwareSupport
import app.request.internal.ImageUtils
import app.request.internal.NoHardwareSizeResolver
import app.request.internal.RequestUtils
import app.size.Dimension
import app.size.Size
import app.size.SizeResolver
import imageloading.ViewTarget

/**
 * Builds per-request decode options and error results. The size resolver is chosen once, at
 * construction, from the API level.
 */
class RequestFactory {
    val imageLoader: ImageLoader
    val defaults: DefaultRequestOptions
    val sizeResolver: SizeResolver

    constructor(imageLoader: ImageLoader, defaults: DefaultRequestOptions) {
        this.imageLoader = imageLoader
        this.defaults = defaults
        // From API 26 on, unless HardwareSupport.allowed is set, API 26 and 27 get their own resolver.
        sizeResolver = when {
            // Below API 26, or when HardwareSupport.allowed is set, the resolver gets
            // allowHardwareAccess = false. From API 28 on, it gets true.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !HardwareSupport.allowed -> {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                    NoHardwareSizeResolver()
                } else {
                    HardwareSizeResolver(allowHardwareAccess = true)
                }
            }
            else -> HardwareSizeResolver(allowHardwareAccess = false)
        }
    }

    /**
     * A NullRequestDataException tries the fallback drawable first and uses the error drawable
     * only when no fallback resolves. Any other throwable goes straight to the error drawable. The
     * drawable can end up null.
     */
    fun errorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
        // Try to get the fallback or error drawables.
        val drawable: Drawable?
        if (throwable is NullRequestDataException) {
            drawable = RequestUtils.getDrawable(request, request.fallback, request.fallbackRes, request.defaults.fallback)
                ?: RequestUtils.getDrawable(request, request.error, request.errorRes, request.defaults.error)
        } else {
            drawable = RequestUtils.getDrawable(request, request.error, request.errorRes, request.defaults.error)
        }
        return ErrorResult(drawable, request, throwable)
    }

    fun createOptions(request: ImageRequest, size: Size): Options {
        // Determine the request's bitmap config.
        val bitmapConfig = request.bitmapConfig.takeUnless {
            // If any check fails, the requested config is replaced by ARGB_8888. With
            // transformations, the config must be in ImageUtils.allowedConfigs. Hardware configs
            // must pass isConfigAllowed, and the size must be valid for sizeResolver.
            if (request.transformations.isNotEmpty() && it !in ImageUtils.allowedConfigs) return@takeUnless true
            if (!isConfigAllowed(request, it)) return@takeUnless true
            if (!sizeResolver.isValid(size)) return@takeUnless true
            false
        } ?: Bitmap.Config.ARGB_8888
        // Determine the request's precision.
        val precision = if (defaults.precisionEnabled) request.precision else 4
        // Only allowed without transformations and for configs other than ALPHA_8.
        val addOrRemoveRgbaTransformations = request.allowConversion && request.transformations.isEmpty() && bitmapConfig !== Bitmap.Config.ALPHA_8

        // Fall back to 2 if either dimension is undefined.
        val scale = if (size.width != Dimension.Undefined && size.height != Dimension.Undefined) request.scale else 2
        // Arguments are positional, so their order must match the Options constructor; precision
        // comes last.
        return Options(
            request.context,
            bitmapConfig,
            request.colorSpace,
            size,
            scale,
            RequestUtils.allowInexactSize(request),
            addOrRemoveRgbaTransformations,
            request.premultipliedAlpha,
            request.diskCacheKey,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            precision
        )
    }
    companion object {
        /**
         * Non-hardware configs always pass. A hardware config needs request.allowHardware. A
         * ViewTarget's view also must not be attached to a window without hardware acceleration; a
         * detached view passes.
         */
        fun isConfigAllowed(request: ImageRequest, config: Bitmap.Config): Boolean {
            // Short circuit if the config isn't a hardware config.
            if (!BitmapConfigs.isHardware(config)) return true
            // Ensure the request allows the use of hardware config.
            if (!request.allowHardware) return false
            // If the target is a ViewTarget, reject views that are attached without hardware acceleration.
            val target = request.target
            if (target is ViewTarget<*>) {
                val view = target.view
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) return false
            }

            return true
        }
    }
}
