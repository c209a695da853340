/*
 * Passes the builder and integer straight to a_2.h; StaticLayoutFactory calls it only on SDK 26
 * and above.
 */
package app.layout

import android.text.StaticLayout

object Api26Helper {
    @JvmStatic
    fun applyApi26(builder: StaticLayout.Builder, value: Int) {
        androidx.media3.exoplayer.a_2.h(builder, value)
    }
}
