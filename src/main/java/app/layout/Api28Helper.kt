/*
 * Forwards the fallback line-spacing flag to StaticLayoutCalls; StaticLayoutFactory calls this
 * only when the SDK is 28 or higher.
 */
package app.layout

import android.text.StaticLayout
import compat.StaticLayoutCalls

object Api28Helper {
    @JvmStatic
    fun applyApi28(builder: StaticLayout.Builder, value: Boolean) {
        StaticLayoutCalls.setUseLineSpacingFromFallbacks(builder, value)
    }
}
