package ui.button

import androidx.compose.runtime.Composable
import app.theme.AppColors
import app.ui.style.HakiBorder
import app.ui.style.HakiElevation
import app.ui.style.HakiItemColors
import e1.e_2
import e1.f_2
import h2.w_2
import y0.c1_2

/**
 * Disabled colours are the base colours at these alphas. Both styles share them, so a disabled
 * item looks the same whether selected or not.
 */
private const val disabledContainerAlpha = 0.1f
private const val disabledContentAlpha = 0.38f

/**
 * Corner sizes alternate top and bottom. largeShape uses the same pattern with larger values.
 */
val smallShape = c1_2(smallCornerTop, smallCornerBottom, smallCornerTop, smallCornerBottom)

val largeShape = c1_2(largeCornerTop, largeCornerBottom, largeCornerTop, largeCornerBottom)

@Composable
fun rememberDefaultPainter(): e_2 =
    f_2.a(defaultPainterSource)

@Composable
fun defaultBorder(
    width: Float = defaultBorderWidthDp,
    color: Long = defaultBorderColor
): HakiBorder {
    return HakiBorder(width = width, color = color)
}

@Composable
fun defaultTextStyle(
    containerColor: Long = defaultContainerColor,
): HakiItemColors {
    return HakiItemColors(
        containerColor = containerColor,
        contentColor = AppColors.colorTextPrimary,
        disabledContainerColor = w_2.b(disabledBase, disabledContainerAlpha),
        disabledContentColor = w_2.b(disabledBaseAlt, disabledContentAlpha),
        backgroundImageColor = defaultBackgroundImageColor,
    )
}

@Composable
fun defaultSelectedTextStyle(
    containerColor: Long = defaultContainerColor,
): HakiItemColors {
    // This differs from defaultTextStyle only in contentColor.
    return HakiItemColors(
        containerColor = containerColor,
        contentColor = AppColors.colorTextSecondary,
        disabledContainerColor = w_2.b(disabledBase, disabledContainerAlpha),
        disabledContentColor = w_2.b(disabledBaseAlt, disabledContentAlpha),
        backgroundImageColor = defaultBackgroundImageColor,
    )
}

/**
 * Despite its name, this builds the per-state elevations: default, pressed, focused, hovered and
 * disabled.
 */
@Composable
fun defaultPadding(
): HakiElevation {
    return HakiElevation(
        defaultElevation = defaultElevationDp,
        pressedElevation = pressedElevationDp,
        focusedElevation = focusedElevationDp,
        hoveredElevation = hoveredElevationDp,
        disabledElevation = disabledElevationDp,
    )
}
