/*
 * Applies a theme's bar colour and icon darkness to an activity's window through
 * SystemBarController. Navigation-bar contrast is enforced, and the scrim blend is used for light
 * content.
 */
package ui

import android.app.Activity
import core.Themes
import ui.systembar.SystemBarController
import ui.systembar.SystemBarDefaults

/** Colours an activity's status and navigation bars after a theme. */
object SystemBarsHelper {
    fun setup(activity: Activity, theme: Themes) {
        SystemBarController(activity.window.decorView, activity.window).apply(
            theme.systemBarColor,
            theme.darkIcons,
            enforceContrastOnNavigationBar = true,
            transformColorForLightContent = SystemBarDefaults.scrimBlend,
        )
    }
}
