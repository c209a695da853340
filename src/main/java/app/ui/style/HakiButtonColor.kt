package app.ui.style

import androidx.compose.ui.graphics.Color

data class HakiButtonColor(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
) {

    /**
     * Each of the four colors is printed as a Color, not as a raw number.
     */
    override fun toString(): String {
        return "HakiButtonColor(containerColor=$containerColor, contentColor=$contentColor, " +
            "disabledContainerColor=$disabledContainerColor, disabledContentColor=$disabledContentColor)"
    }
}
