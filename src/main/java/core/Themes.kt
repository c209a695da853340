/*
 * Defines one style, DEFAULT: AppColors.background bars with dark icons.
 */
package core

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** System bar styles: the bars' colour and whether their icons are dark. */
enum class Themes(val systemBarColor: Color, val darkIcons: Boolean) {
    DEFAULT(AppColors.background, true),
}
