/*
 * Groups the five colors an item uses, enabled and disabled, plus a background image color, with a
 * single-field replace helper and a readable string form.
 */
package app.ui.style

import androidx.compose.ui.graphics.Color

data class HakiItemColors(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
    val backgroundImageColor: Color
) {

    /**
     * Returns a new instance with only the container color swapped, leaving the receiver
     * unchanged, the same as copy(containerColor = ...).
     */
    fun withContainerColor(containerColor: Color): HakiItemColors {
        return HakiItemColors(
            containerColor,
            contentColor,
            disabledContainerColor,
            disabledContentColor,
            backgroundImageColor
        )
    }

    /**
     * Each of the five colors is printed as a Color, not as a raw number.
     */
    override fun toString(): String {
        return "HakiItemColors(containerColor=$containerColor, contentColor=$contentColor, " +
            "disabledContainerColor=$disabledContainerColor, disabledContentColor=$disabledContentColor, " +
            "backgroundImageColor=$backgroundImageColor)"
    }
}
