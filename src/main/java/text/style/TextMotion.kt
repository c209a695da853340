package text.style

/**
 * 文本布局配置，动画支持 / 子像素定位配置
 *
 * @property linearity Text layout linearity value.
 * @property subpixel true if text layout uses subpixel glyph positioning, false otherwise.
 * @constructor 创建TextMotion配置实例
 */
class TextMotion(val linearity: Int, val subpixel: Boolean) {
    /**
     * Static instance caches for the common templates.
     */
    companion object {
        /**
         * Default text layout motion configuration, without subpixel positioning.
         */
        val Static: TextMotion = TextMotion(linearity = 2, subpixel = false)

        /**
         * Text layout motion configuration for animated text, with subpixel positioning.
         */
        val Animated: TextMotion = TextMotion(linearity = 1, subpixel = true)
    }

    /**
     * Equality is by value, which toString relies on to recognise the presets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMotion) return false
        if (linearity != other.linearity) return false
        return subpixel == other.subpixel
    }

    override fun hashCode(): Int = linearity.hashCode() * 31 + subpixel.hashCode()

    /**
     * Any instance with the same linearity and subpixel as a preset prints that preset's name;
     * every other pair prints "Invalid".
     */
    override fun toString(): String = when (this) {
        Static -> "TextMotion.Static"
        Animated -> "TextMotion.Animated"
        else -> "Invalid"
    }
}
