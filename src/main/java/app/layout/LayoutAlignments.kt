/*
 * Finds the ALIGN_LEFT and ALIGN_RIGHT constants of Layout.Alignment once, when the object
 * initializes, and exposes them as fields.
 */
package app.layout

import android.text.Layout

object LayoutAlignments {
    @JvmField
    val leftAlignment: Layout.Alignment
    @JvmField
    val rightAlignment: Layout.Alignment

    init {
        var left = Layout.Alignment.ALIGN_NORMAL
        var right = Layout.Alignment.ALIGN_NORMAL
        val aligns = enumValues<Layout.Alignment>()
        aligns.forEach {
            // Because the match is on name strings, the code needs no compiled reference to either
            // constant, and a name that is not found keeps ALIGN_NORMAL.
            when (it.name) {
                "ALIGN_LEFT" -> left = it
                "ALIGN_RIGHT" -> right = it
            }
        }
        leftAlignment = left
        rightAlignment = right
    }
}
