package text.style

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor

/**
 * Defines the style of foreground for text/glyph rendering. This can be either a color or
 * a brush.
 */
sealed interface TextForegroundStyle {

    /**
     * Returns the alpha of the foreground style. If the foreground is entirely unspecified,
     * [Float.NaN] is returned instead.
     */
    val alpha: Float

    /**
     * Returns the color of this foreground. [Color.Unspecified] will be returned if the foreground
     * is not solid colored (eg: a brush).
     */
    val color: Color

    /**
     * Returns the brush of this foreground, or null if it has none.
     */
    val brush: Brush?

    /**
     * Returns this if it is specified, otherwise [block].
     */
    fun takeOrElse(block: () -> TextForegroundStyle) = if (this != Unspecified) this else block()

    /**
     * Merges [this] with [other], prioritizing [other] where applicable.
     */
    fun merge(other: TextForegroundStyle): TextForegroundStyle {
        // Two brushes merge into one that keeps other's brush; only the alpha can fall back to
        // this style's alpha.
        if (other is BrushForegroundStyle && this is BrushForegroundStyle) {
            // if other does not have a specified alpha, we use the alpha of the current style
            // for the merged style instead of the default alpha in [other]
            val mergedAlpha = if (other.alpha.isNaN()) this.alpha else other.alpha
            // For example, this alpha 0.5 and other alpha NaN give other's brush with alpha 0.5.
            return BrushForegroundStyle(other.brush, mergedAlpha)
        }

        // a brush style on either side wins over a non-brush style
        if (other is BrushForegroundStyle) return other
        // Reached only when other is not a brush, so a brush in this survives a color or
        // Unspecified in other.
        if (this is BrushForegroundStyle) return this

        // otherwise prefer other unless it is unspecified
        return other.takeOrElse { this }
    }

    /**
     * Unspecified foreground style which represents the absence of style.
     */
    object Unspecified : TextForegroundStyle {
        /**
         * NaN marks a missing alpha, which merge detects with isNaN.
         */
        override val alpha: Float
            get() = Float.NaN

        override val color: Color
            get() = Color.Unspecified

        override val brush: Brush?
            get() = null
    }

    companion object Factory {

        /**
         * Creates a [TextForegroundStyle] out of this [alpha] and optional [brush].
         *
         * Examples:
         * [from(1f, SolidColor(Color.Blue))][from] creates a [ColorForegroundStyle] with
         * [Color.Blue].
         *
         * [from(1f, someBrush)][from] creates a [BrushForegroundStyle] with a brush and alpha value [1f]
         *
         * [from(0.5f, SolidColor(Color.Blue))][from] creates a [ColorForegroundStyle] with a
         * [Color.Blue] adjusted to 50%'s alpha.
         *
         * [from(Float.NaN, SolidColor(Color.Blue))][from] creates a [ColorForegroundStyle] with
         * [Color.Blue]. It will not be scaled.
         *
         * [from(Float.NaN, someBrush)][from] creates a [BrushForegroundStyle] with a brush and
         * unspecified alpha value.
         *
         * [from(1f, null)][from] creates an [Unspecified] [TextForegroundStyle].
         */
        fun from(alpha: Float, brush: Brush?): TextForegroundStyle =
            when (brush) {
                null -> Unspecified
                is SolidColor -> {
                    // NaN or any alpha at or above 1 leaves the color as is, so alpha never raises
                    // the color's own alpha.
                    val color = if (alpha.isNaN() || alpha >= 1.0f) {
                        brush.value
                    } else {
                        // Scales the existing alpha rather than replacing it: a color at alpha 0.8
                        // with alpha 0.5 becomes 0.4.
                        brush.value.copy(alpha = brush.value.alpha * alpha)
                    }
                    // A SolidColor holding Color.Unspecified collapses to Unspecified instead of
                    // producing a color style.
                    if (color != Color.Unspecified) {
                        ColorForegroundStyle(color)
                    } else {
                        Unspecified
                    }
                }
                is ShaderBrush -> BrushForegroundStyle(brush, alpha)
            }
    }
}
