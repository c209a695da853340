package app.ui.style

import h2.w_2

data class HakiButtonColor(
    val containerColor: Long,
    val contentColor: Long,
    val disabledContainerColor: Long,
    val disabledContentColor: Long,
) {

    /**
     * Each of the four Long colors is printed through w_2.i, not as a raw number.
     */
    override fun toString(): String {
        return "HakiButtonColor(containerColor=${w_2.i(containerColor)}, contentColor=${w_2.i(contentColor)}, " +
            "disabledContainerColor=${w_2.i(disabledContainerColor)}, disabledContentColor=${w_2.i(disabledContentColor)})"
    }
}
