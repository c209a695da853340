/*
 * Holds three slider colors and derives six more values from them: the two track brushes wrap the
 * track colors, and the disabled, in-thumb and tick colors are all Color.Unspecified. equals,
 * hashCode and toString cover all nine values in the same order, so equal instances hash alike.
 */
package app.slider

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

class SunriseSliderColors(
    val thumbColor: Color,
    val trackColor: Color,
    val inactiveTrackColor: Color
) {
    /**
     * thumbDisabledColor is Unspecified, and inThumbColor and both tick colors copy it down the
     * chain, so all four are Unspecified for every instance.
     */
    val thumbDisabledColor: Color = Color.Unspecified
    val inThumbColor: Color = thumbDisabledColor
    /**
     * Both brushes are built once, at construction, from the track colors.
     */
    val trackBrush: Brush = SolidColor(trackColor)
    val inactiveTrackBrush: Brush = SolidColor(inactiveTrackColor)
    val tickActiveColor: Color = inThumbColor
    val tickInactiveColor: Color = tickActiveColor

    /**
     * Standard 31-multiplier fold: start from thumbColor's hash, then for each further property
     * multiply by 31 and add its hash, in declaration order.
     */
    override fun hashCode(): Int {
        var result = thumbColor.hashCode()
        result = 31 * result + thumbDisabledColor.hashCode()
        result = 31 * result + inThumbColor.hashCode()
        result = 31 * result + trackColor.hashCode()
        result = 31 * result + trackBrush.hashCode()
        result = 31 * result + inactiveTrackColor.hashCode()
        result = 31 * result + inactiveTrackBrush.hashCode()
        result = 31 * result + tickActiveColor.hashCode()
        result = 31 * result + tickInactiveColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "SunriseSliderColors(" +
                "thumbColor=$thumbColor, " +
                "thumbDisabledColor=$thumbDisabledColor, " +
                "inThumbColor=$inThumbColor, " +
                "trackColor=$trackColor, " +
                "trackBrush=$trackBrush, " +
                "inactiveTrackColor=$inactiveTrackColor, " +
                "inactiveTrackBrush=$inactiveTrackBrush, " +
                "tickActiveColor=$tickActiveColor, " +
                "tickInactiveColor=$tickInactiveColor" +
                ")"
    }

    /**
     * A same-reference check returns true first; after that, any differing property among the nine
     * returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.slider.SunriseSliderColors) return false

        if (thumbColor != other.thumbColor) return false
        if (thumbDisabledColor != other.thumbDisabledColor) return false
        if (inThumbColor != other.inThumbColor) return false
        if (trackColor != other.trackColor) return false
        if (trackBrush != other.trackBrush) return false
        if (inactiveTrackColor != other.inactiveTrackColor) return false
        if (inactiveTrackBrush != other.inactiveTrackBrush) return false
        if (tickActiveColor != other.tickActiveColor) return false
        if (tickInactiveColor != other.tickInactiveColor) return false

        return true
    }
}
