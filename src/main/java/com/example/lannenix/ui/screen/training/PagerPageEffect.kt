package com.example.lannenix.ui.screen.training

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.abs

/**
 * Passed as a graphicsLayer block. It clips pages to the card shape and shrinks and fades pages
 * away from the center.
 */
class PagerPageEffect(
    val shape: CornerBasedShape,
    val offsetFraction: Float,
    val pageIndex: Int,
    val pagerState: PagerState
) : (GraphicsLayerScope) -> Unit {
    /**
     * offsetFraction is clamped to 0..1. At 0 the page is full size and opaque. At 0.5 the scale
     * is 0.925 and alpha 0.9. At 1 or beyond it stays at 0.85 scale and 0.8 alpha.
     */
    override fun invoke(scope: GraphicsLayerScope) {
        scope.shape = shape

        // Absolute offset of this page relative to the current page
        val pageOffset =
            abs(pageIndex - pagerState.currentPage + 1)

        // We animate the scaleX + scaleY, between 85% and 100%
        lerp(
            start = 0.85f,
            stop = 1f,
            fraction = 1f - abs(offsetFraction).coerceIn(0f, 1f)
        ).also { scale ->
            scope.scaleX = scale
            scope.scaleY = scale
        }

        // We animate the alpha, between 80% and 100%
        scope.alpha = lerp(
            start = 0.8f,
            stop = 1f,
            fraction = 1f - abs(offsetFraction).coerceIn(0f, 1f)
        )
    }
}
