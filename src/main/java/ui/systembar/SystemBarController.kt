/*
 * Sets status and navigation bar colors and icon appearance on a Window through the WindowCompat
 * insets controller. For each bar it first requests the icon appearance, then reads it back. If
 * dark icons were asked for but are not reported, the color goes through
 * transformColorForLightContent. For example, useDarkIcons true with a false read-back gives the
 * transformed color. A null window turns every call into a no-op.
 */
package ui.systembar

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

internal class SystemBarController(
    val view: View,
    val window: Window?,
) : SystemBarStyler {
    /**
     * Null when window is null, so every insets call is skipped as well.
     */
    private val insetsHelper = window?.let { WindowCompat.getInsetsController(it, view) }

    override fun setStatusBarColor(
        color: Color,
        useDarkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        val isLight = useDarkIcons
        insetsHelper?.setAppearanceLightStatusBars(useDarkIcons)
        window?.setStatusBarColor(
            when {
                isLight && insetsHelper?.isAppearanceLightStatusBars() != true -> transformColorForLightContent(color)
                else -> color
            }.toArgb(),
        )
    }

    override fun setNavigationBarColor(
        color: Color,
        useDarkIcons: Boolean,
        enforceContrastOnNavigationBar: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        val isLight = useDarkIcons
        insetsHelper?.setAppearanceLightNavigationBars(useDarkIcons)
        // setNavigationBarContrastEnforced exists only from API 29.
        if (Build.VERSION.SDK_INT >= 29) {
            window?.setNavigationBarContrastEnforced(enforceContrastOnNavigationBar)
        }
        window?.setNavigationBarColor(
            when {
                isLight && insetsHelper?.isAppearanceLightNavigationBars() != true -> transformColorForLightContent(color)
                else -> color
            }.toArgb(),
        )
    }
}
