/*
 * Cross-fades between two painters. Each draw derives progress from the time since the first drawn
 * frame and fades the target in by that fraction. If reverse is set, the source fades out by the
 * same amount. Both painters are scaled by the content scale and centered.
 */
package ui.painter

import android.os.SystemClock
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.times
import kotlin.math.max

class CrossfadePainter(
    from: Painter?,
    to: Painter?,
    private val contentScale: ContentScale,
    private val reverse: Boolean,
) : Painter() {

    private val durationMillis: Int = 0
    private val useFallback = false

    private var fromPainter: Painter? = from
    private val toPainter: Painter? = to

    private val frameCount = mutableStateOf(0)
    /**
     * Set on the frame where progress reaches one; from then on, onDraw skips timing and draws
     * only toPainter.
     */
    private var finished = false
    /**
     * -1 means no frame has been drawn yet; the first onDraw replaces it with that frame's uptime.
     */
    private var startTimeMillis = -1L
    private var alpha by mutableStateOf(1f)
    private var colorFilter by mutableStateOf<ColorFilter?>(null)

    /**
     * Returning true tells Compose that this painter applies the alpha itself; onDraw reads it
     * through currentAlpha.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * A missing painter counts as Size.Zero, so the result covers both; for example, 100x50 and
     * 80x120 give 100x120.
     */
    override val intrinsicSize: Size get() {
        val fromSize = fromPainter?.intrinsicSize ?: Size.Zero
        val toSize = toPainter?.intrinsicSize ?: Size.Zero
        val isFromSpecified = fromSize != Size.Unspecified
        val isToSpecified = toSize != Size.Unspecified

        return if (isFromSpecified && isToSpecified) {
            // If both painters have a valid intrinsic size, choose a size that attempts to fit
            // both sizes. This ensures no clipping occurs for either painter.
            Size(
                width = max(fromSize.width, toSize.width),
                height = max(fromSize.height, toSize.height)
            )
        } else if (useFallback) {
            when {
                isFromSpecified -> fromSize
                isToSpecified -> toSize
                else -> Size.Unspecified
            }
        } else {
            Size.Unspecified
        }
    }

    override fun DrawScope.onDraw() {

        if (finished) {
            drawPainter(this, toPainter, currentAlpha())
            return
        }

        val frameTime = SystemClock.uptimeMillis()
        if (startTimeMillis == -1L) {
            startTimeMillis = frameTime
        }

        val progress = (frameTime - startTimeMillis).toFloat() / durationMillis
        val interpolatedProgress = progress.coerceIn(0f, 1f)
        // With progress 0.25 and alpha 1, endAlpha is 0.25. startAlpha is 0.75 when reversed;
        // otherwise it stays at 1, so the source sits fully under the target as it fades in.
        val endAlpha = currentAlpha() * interpolatedProgress
        val startAlpha = if (reverse) {
            currentAlpha() - endAlpha
        } else {
            currentAlpha()
        }

        // This is decided before drawing, so the last frame still draws both painters at their
        // final alphas.
        finished = progress >= 1f

        drawPainter(this, fromPainter, startAlpha)
        drawPainter(this, toPainter, endAlpha)

        if (finished) {
            // Once the source is released, intrinsicSize counts it as Size.Zero from here on.
            fromPainter = null
        } else {
            // Trigger an extra frame
            frameCount.value++
        }
    }

    fun drawPainter(
        scope: DrawScope,
        painter: Painter?,
        alpha: Float,
    ) {
        // There is nothing to draw for a missing painter or a fully transparent one.
        if (painter == null || alpha <= 0f) {
            return
        }

        val dstSize = scope.size
        val srcSize = painter.intrinsicSize

        // Scale the painter's own size by the content scale when both sizes are usable.
        val outputSize = if (
            srcSize != Size.Unspecified && !srcSize.isEmpty() &&
            dstSize != Size.Unspecified && !dstSize.isEmpty()
        ) {
            // For example, a 200x100 source in a 100x100 area with ContentScale.Fit is scaled by
            // 0.5 to 100x50.
            srcSize * contentScale.computeScaleFactor(srcSize, dstSize)
        } else {
            dstSize
        }

        if (dstSize != Size.Unspecified && !dstSize.isEmpty()) {
            // Center the scaled content inside the draw area.
            val dx = (dstSize.width - outputSize.width) / 2f
            val dy = (dstSize.height - outputSize.height) / 2f
            // Continuing the example, dx is 0 and dy is 25, which centers the 100x50 output
            // vertically.
            scope.drawContext.transform.inset(dx, dy, dx, dy)
            with(painter) {
                scope.draw(outputSize, alpha, colorFilter)
            }
            // The negative inset undoes the shift, so later drawing in this scope is not offset.
            scope.drawContext.transform.inset(-dx, -dy, -dx, -dy)
        } else {
            with(painter) {
                scope.draw(outputSize, alpha, colorFilter)
            }
        }
    }

    fun currentAlpha() = alpha
}
