/*
 * Adapts an Android Drawable into a Compose Painter. Two observable states drive redraws:
 * invalidateCount, which DrawableCallback bumps when the drawable invalidates, and size, the
 * drawable's intrinsic size, which is also the painter's intrinsicSize. The callback is attached
 * only between onRemembered and onForgotten, and animatable drawables run only in that window.
 * Alpha, color filter and layout direction are pushed straight onto the drawable.
 */
package app.drawable2

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DrawablePainter constructor(val drawable: Drawable) : Painter(), RememberObserver {
    val invalidateCount = mutableStateOf(0)
    val size = mutableStateOf(drawable.sizeOf())
    /**
     * Lazy, so the callback object is created on first access in onRemembered, not at
     * construction.
     */
    val callback by lazy { DrawableCallback(this) }

    init {
        // Drawables without an intrinsic size report -1; they are left unbounded here and get
        // bounds from the draw area in onDraw.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override val intrinsicSize: Size
        get() = size.value

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Reading this ensures that we redraw whenever the drawable invalidates itself
            val _unused = invalidateCount.value

            // This size is the DrawScope's draw size, not the state field, so the drawable fills
            // the painted area; for example, 120.6 x 40.4 gives bounds 121 x 40.
            val drawableWidth = size.width.roundToInt()
            val drawableHeight = size.height.roundToInt()

            drawable.setBounds(0, 0, drawableWidth, drawableHeight)
            try {
                // save and restore sit around the draw in try/finally, so the canvas state is
                // restored even if draw throws.
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }

    /**
     * Abandoned means onRemembered never ran; it shares cleanup with onForgotten.
     */
    override fun onAbandoned() {
        onForgotten()
    }

    override fun onRemembered() {
        callback.let {
            drawable.callback = it
            drawable.setVisible(true, true)
        }

        if (drawable is Animatable) {
            drawable.start()
        }
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 onto 0..255; for example, 0.5 gives 127.5, which rounds to 128, and
        // out-of-range values are clamped.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Returns the drawable's own result, so Compose learns whether the direction change took
        // effect.
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        )
    }
}
