/*
 * Helpers for the painter: a main-thread Handler, created on first use, for scheduling drawable
 * frames, and a conversion to a Compose Size that yields Size.Unspecified when either intrinsic
 * dimension is negative.
 */
package app.drawable2

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

internal val mainHandler = lazy(mode = LazyThreadSafetyMode.NONE) {
    Handler(Looper.getMainLooper())
}

internal fun Drawable.sizeOf(): Size {
    return if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        Size(
            width = intrinsicWidth.toFloat(),
            height = intrinsicHeight.toFloat()
        )
    } else {
        Size.Unspecified
    }
}
