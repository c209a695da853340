/*
 * Shared style defaults for buttons, items and tiles. Private constants feed composable factories
 * that return HakiBorder, HakiItemColors and HakiElevation values, and ThemeDefaults exposes them
 * again under its own names. Each factory builds a new value per call from the constants and
 * AppColors, and no state is kept between calls.
 */
package ui.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.style.HakiBorder
import app.ui.style.HakiElevation
import app.ui.style.HakiItemColors
import norletor.lannenix.petjokes.humantodog.R

/**
 * Alphas for the disabled colours: 10% for the container and 38% for the content.
 */
private const val disabledContainerAlpha = 0.1f
private const val disabledContentAlpha = 0.38f

/**
 * These corner values feed smallShape and largeShape as padding amounts.
 */
private val smallCornerTop = 4.dp
private val smallCornerBottom = 2.dp
private val largeCornerTop = 8.dp
private val largeCornerBottom = 4.dp
private val defaultPainterSource = R.drawable.ic_app
private val defaultBorderWidthDp = 1.dp
private val defaultBorderColor = AppColors.colorOutline
private val defaultContainerColor = Color.Transparent
private val disabledBase = AppColors.colorInactive
private val disabledBaseAlt = AppColors.colorTextSecondary
private val defaultBackgroundImageColor = Color.Transparent
/**
 * Elevation for each interaction state, used only by defaultPadding.
 */
private val defaultElevationDp = 2.dp
private val pressedElevationDp = 4.dp
private val focusedElevationDp = 2.dp
private val hoveredElevationDp = 3.dp
private val disabledElevationDp = 0.dp

/**
 * PaddingValues takes start, top, end and bottom in that order, so this gives 4 dp at start and
 * end and 2 dp at top and bottom.
 */
val smallShape = PaddingValues(smallCornerTop, smallCornerBottom, smallCornerTop, smallCornerBottom)

/**
 * Same order: 8 dp at start and end, 4 dp at top and bottom.
 */
val largeShape = PaddingValues(largeCornerTop, largeCornerBottom, largeCornerTop, largeCornerBottom)

@Composable
fun rememberDefaultPainter(): Painter =
    painterResource(defaultPainterSource)

@Composable
fun defaultBorder(
    width: Dp = defaultBorderWidthDp,
    color: Color = defaultBorderColor
): HakiBorder {
    return HakiBorder(width = width, color = color)
}

@Composable
fun defaultTextStyle(
    containerColor: Color = defaultContainerColor,
): HakiItemColors {
    // The disabled colours come from colorInactive and colorTextSecondary at reduced alpha; e.g.
    // the disabled container is colorInactive at alpha 0.1.
    return HakiItemColors(
        containerColor = containerColor,
        contentColor = AppColors.colorTextPrimary,
        disabledContainerColor = disabledBase.copy(alpha = disabledContainerAlpha),
        disabledContentColor = disabledBaseAlt.copy(alpha = disabledContentAlpha),
        backgroundImageColor = defaultBackgroundImageColor,
    )
}

@Composable
fun defaultSelectedTextStyle(
    containerColor: Color = defaultContainerColor,
): HakiItemColors {
    // Differs from defaultTextStyle only in contentColor, which is colorTextSecondary here.
    return HakiItemColors(
        containerColor = containerColor,
        contentColor = AppColors.colorTextSecondary,
        disabledContainerColor = disabledBase.copy(alpha = disabledContainerAlpha),
        disabledContentColor = disabledBaseAlt.copy(alpha = disabledContentAlpha),
        backgroundImageColor = defaultBackgroundImageColor,
    )
}

@Composable
fun defaultPadding(
): HakiElevation {
    // Returns the elevation set: 2 dp default, 4 pressed, 2 focused, 3 hovered and 0 disabled.
    return HakiElevation(
        defaultElevation = defaultElevationDp,
        pressedElevation = pressedElevationDp,
        focusedElevation = focusedElevationDp,
        hoveredElevation = hoveredElevationDp,
        disabledElevation = disabledElevationDp,
    )
}

/**
 * The defaults above under the names the screens call them by (buttons, items and tiles share
 * them).
 */
object ThemeDefaults {
    val ContentPadding = PaddingValues(8.dp)
    val CardPadding = smallShape
    val ContainerPadding = largeShape
    val PlaceholderColor = AppColors.colorDivider

    /**
     * Builds a new RoundedCornerShape on each call.
     */
    fun shape(): Shape = RoundedCornerShape(12.dp)

    @Composable
    fun colors(containerColor: Color = defaultContainerColor) = defaultTextStyle(containerColor)

    @Composable
    fun buttonColors(containerColor: Color = defaultContainerColor) = defaultTextStyle(containerColor)

    @Composable
    fun defaultTextStyle(containerColor: Color) = ui.button.defaultTextStyle(containerColor)

    @Composable
    fun elevation() = defaultPadding()

    @Composable
    fun buttonElevation() = defaultPadding()

    @Composable
    fun border(width: Dp = defaultBorderWidthDp, color: Color = defaultBorderColor) = defaultBorder(width, color)
}
