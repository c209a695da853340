/*
 * Wraps content in a Material 3 light theme built from AppColors, and names the app's font family.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import norletor.lannenix.petjokes.humantodog.R

/** Material 3 theme in the app's colours, around the content of each activity. */
object StatusBarTheme {
    /**
     * Built once, with the object. Roles not listed keep lightColorScheme's defaults, so only
     * these seven follow AppColors.
     */
    private val colorScheme = lightColorScheme(
        primary = AppColors.colorPrimary,
        onPrimary = AppColors.colorOnPrimary,
        secondary = AppColors.colorSecondary,
        background = AppColors.background,
        onBackground = AppColors.onBackground,
        surface = AppColors.colorSurface,
        onSurface = AppColors.colorOnSurface,
    )

    @Composable
    fun themedContent(content: @Composable () -> Unit) =
        MaterialTheme(colorScheme = colorScheme, content = content)
}

/**
 * A top-level shortcut, so callers need not name StatusBarTheme.
 */
@Composable
fun themedContent(content: @Composable () -> Unit) = StatusBarTheme.themedContent(content)

object FontFamilies {
    // The family holds a single font file, so every weight asked for maps to it.
    val montserratFamily = FontFamily(Font(R.font.montserrat))
    // An alias: both names refer to the same family.
    val primary = montserratFamily
}
