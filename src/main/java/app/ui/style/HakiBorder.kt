package app.ui.style

import h2.w_2

import q3.f_2

data class HakiBorder(
    val width: Float,
    val color: Long,
) {

    /**
     * Prints width and color through f_2.b and w_2.i rather than as raw numbers.
     */
    override fun toString(): String {
        return "HakiBorder(width=${f_2.b(width)}, color=${w_2.i(color)})"
    }
}
