/*
 * Turns a TextLayoutParams into a built StaticLayout; StaticLayoutFactory implements it through
 * StaticLayout.Builder.
 */
package app.layout

import android.text.StaticLayout

interface LayoutFactory {
    fun create(
        params: TextLayoutParams
    ): StaticLayout
}
