/*
 * Graphics layer block for a pager page: clips to the shape, shrinks and fades as fraction grows.
 */
package app.ui.game

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.util.lerp
import androidx.compose.foundation.pager.PagerState
import kotlin.math.abs

internal class ScaleLayerBlock(
    private val shape: Shape,
    private val fraction: Float,
    private val page: Int,
    private val pagerState: PagerState,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(p1: GraphicsLayerScope) {
        p1.shape = shape
        // fraction is clamped to 0..1; fraction 0.4 gives 0.85 + 0.15 × 0.6 = 0.94.
        val lerpScale = lerp(0.85f, 1f, 1f - fraction.coerceIn(0f, 1f))
        p1.scaleX = lerpScale
        p1.scaleY = lerpScale
        // neighbouring pages fade less than pages further away
        val lerpAlpha = lerp(
            (if (abs(page - pagerState.currentPage) <= 1) 0.8f else 0.5f),
            1f,
            1f - fraction.coerceIn(0f, 1f)
        )
        // At fraction 0.4 a neighbour gets alpha 0.92, a farther page 0.8.
        p1.alpha = lerpAlpha
    }
}
