package app.ui.style

import androidx.compose.ui.unit.Dp

data class HakiElevation(
    val defaultElevation: Dp,
    val pressedElevation: Dp,
    val focusedElevation: Dp,
    val hoveredElevation: Dp,
    val disabledElevation: Dp,
) {

    /**
     * Each of the five elevations is printed as a Dp, not as a raw float.
     */
    override fun toString(): String {
        return "HakiElevation(defaultElevation=$defaultElevation, pressedElevation=$pressedElevation, " +
            "focusedElevation=$focusedElevation, hoveredElevation=$hoveredElevation, " +
            "disabledElevation=$disabledElevation)"
    }
}
