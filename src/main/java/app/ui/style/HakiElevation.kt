package app.ui.style

import q3.f_2

data class HakiElevation(
    val defaultElevation: Float,
    val pressedElevation: Float,
    val focusedElevation: Float,
    val hoveredElevation: Float,
    val disabledElevation: Float,
) {

    /**
     * Each of the five elevations is printed through f_2.b, not as a raw float.
     */
    override fun toString(): String {
        return "HakiElevation(defaultElevation=${f_2.b(defaultElevation)}, pressedElevation=${f_2.b(pressedElevation)}, " +
            "focusedElevation=${f_2.b(focusedElevation)}, hoveredElevation=${f_2.b(hoveredElevation)}, " +
            "disabledElevation=${f_2.b(disabledElevation)})"
    }
}
