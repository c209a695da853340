package ui.painter

import androidx.compose.runtime.staticCompositionLocalOf

internal object DefaultPainterHolder {
    /**
     * A static composition local whose value is null when nothing is provided.
     */
    val defaultProvider = staticCompositionLocalOf(NullPainterLambda)
}
