/*
 * Maps an image loading state to a version that shows fallback painters. A loading state gets the
 * loading painter. An error caused by NullRequestDataException gets the vector fallback, and any
 * other error gets the raster fallback, keeping the original result. When the matching painter is
 * null, or the state is of another kind, the same state is returned unchanged.
 */
package ui.painter

import androidx.compose.ui.graphics.painter.Painter
import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException

internal class PainterFallbackMapper(
    private val loadingPainter: Painter?,
    private val vectorFallback: Painter?,
    private val rasterFallback: Painter?
) : Function1<Any, Any?> {
    override fun invoke(state: Any): Any {
        return when (state) {
            is AsyncImagePainter.State.Loading -> {
                val loading = loadingPainter
                if (loading != null) {
                    AsyncImagePainter.State.Loading(loading)
                } else {
                    state
                }
            }
            is AsyncImagePainter.State.Error -> {
                // Coil raises this exception when the request data is null, so that case has its
                // own fallback.
                if (state.result.throwable is NullRequestDataException) {
                    val fallback = vectorFallback
                    if (fallback != null) {
                        AsyncImagePainter.State.Error(fallback, state.result)
                    } else {
                        state
                    }
                } else {
                    val fallback = rasterFallback
                    if (fallback != null) {
                        AsyncImagePainter.State.Error(fallback, state.result)
                    } else {
                        state
                    }
                }
            }
            else -> state
        }
    }
}
