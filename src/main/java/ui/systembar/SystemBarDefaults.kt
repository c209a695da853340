package ui.systembar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.compositeOver

object SystemBarDefaults {
    /**
     * Translucent black that is composited over a bar color when dark icons were asked for
     * but could not be applied.
     */
    val scrimColor: Color = Color(0f, 0f, 0f, 0.3f, ColorSpaces.Srgb)

    /**
     * Example: over opaque white each channel becomes 0.7 and alpha stays 1.
     */
    val scrimBlend: (Color) -> Color = { color -> scrimColor.compositeOver(color) }
}
