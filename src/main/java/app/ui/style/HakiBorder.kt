package app.ui.style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class HakiBorder(
    val width: Dp,
    val color: Color,
) {

    /**
     * Prints width and color as a Dp and a Color rather than as raw numbers.
     */
    override fun toString(): String {
        return "HakiBorder(width=$width, color=$color)"
    }
}
