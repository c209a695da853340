package app.ui.style

import h2.w_2

data class HakiItemColor(
    val containerColor: Long,
    val contentColor: Long,
    val disabledContainerColor: Long,
    val disabledContentColor: Long,
    val backgroundImageColor: Long
) {

    /**
     * Same result as copy(containerColor = containerColor): the other four colors are kept and the
     * receiver is unchanged.
     */
    fun withContainerColor(containerColor: Long): HakiItemColor {
        return HakiItemColor(
            containerColor,
            contentColor,
            disabledContainerColor,
            disabledContentColor,
            backgroundImageColor
        )
    }

    override fun toString(): String {
        return "HakiItemColor(containerColor=${w_2.i(containerColor)}, contentColor=${w_2.i(contentColor)}, " +
            "disabledContainerColor=${w_2.i(disabledContainerColor)}, disabledContentColor=${w_2.i(disabledContentColor)}, " +
            "backgroundImageColor=${w_2.i(backgroundImageColor)})"
    }
}
