/*
 * Contract for tinting the system bars, in which apply() is a default that styles both bars with
 * one color and icon choice, status bar first.
 */
package ui.systembar

import androidx.compose.ui.graphics.Color

interface SystemBarStyler {
    fun apply(
        color: Color,
        useDarkIcons: Boolean,
        enforceContrastOnNavigationBar: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        setStatusBarColor(color, useDarkIcons, transformColorForLightContent)
        setNavigationBarColor(
            color,
            useDarkIcons,
            enforceContrastOnNavigationBar,
            transformColorForLightContent,
        )
    }

    fun setStatusBarColor(
        color: Color,
        useDarkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    )

    /**
     * Only the navigation bar takes the contrast-enforcement flag.
     */
    fun setNavigationBarColor(
        color: Color,
        useDarkIcons: Boolean,
        enforceContrastOnNavigationBar: Boolean,
        transformColorForLightContent: (Color) -> Color,
    )
}
