package text.style

/**
 * Represents a geometric transform applicable to text rendering.
 *
 * @property scaleX The ratio of glyph width to glyph height. A value of 1.0 renders the glyph with
 * no scaling, while values larger than 1.0 stretches glyph horizontally. The default value is 1.0.
 * @property skewX At which horizontal angle glyph shear is applied. The value has relative ratio to
 * the font size. The pure vertical glyph has 0.0 value. The positive values lean glyph to
 * right-hand side. The default value is 0.0.
 * @constructor Creates a new TextGeometricTransform instance.
 */
class TextGeometricTransform(val scaleX: Float = 1f, val skewX: Float = 0f) {

    /**
     * Two transforms are equal only when both scaleX and skewX compare equal as floats.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextGeometricTransform) return false
        if (scaleX != other.scaleX) return false
        return skewX == other.skewX
    }

    /**
     * The 31 multiplier makes swapped values, such as (1, 0) and (0, 1), hash differently.
     */
    override fun hashCode(): Int = scaleX.hashCode() * 31 + skewX.hashCode()

    override fun toString(): String = "TextGeometricTransform(scaleX=$scaleX, skewX=$skewX)"

    /**
     * NONE matches the constructor defaults, so TextGeometricTransform() equals NONE.
     */
    companion object {
        /**
         * The default text geometric transform.
         *
         * This is mainly used as the initial value for text geometric properties.
         */
        val NONE = TextGeometricTransform(scaleX = 1f, skewX = 0f)
    }
}
