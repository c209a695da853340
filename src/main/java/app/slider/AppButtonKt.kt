package app.slider

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.style.HakiBorder
import app.ui.style.HakiElevation
import app.ui.style.HakiItemColors
import ui.button.defaultBorder
import ui.button.defaultPadding
import ui.button.defaultSelectedTextStyle
import ui.button.largeShape
import ui.button.smallShape
import ui.button.textButton
import ui.button.textButtonStyled

/**
 * Passes every argument unchanged to textButton. Defaults are empty text, centred text and 4dp
 * padding.
 */
@Composable
fun AppButton (
    onClick: () -> (Unit),
    modifier: Modifier = Modifier,
    text: String = "",
    textStyle: TextStyle = TextStyle(textAlign = TextAlign.Center),
    shape: PaddingValues = PaddingValues(4.dp),
    enabled: Boolean = true,
    colors: HakiItemColors = HakiItemColors.withContainerColor(
        defaultSelectedTextStyle(),
        AppColors.colorOnSurface),
    elevation: HakiElevation = defaultPadding(),
    border: HakiBorder = run {
        // The default border's result is not used; a zero-width border is built instead.
        defaultBorder()
        HakiBorder(0, Color.h)
    },
    iconShape : PaddingValues = smallShape,
    labelShape : PaddingValues = largeShape,
    interactionSource: MutableInteractionSource = remember {
        // Remembered so the same interaction source, and its press and hover state, survives
        // recomposition when the caller passes none.
        MutableInteractionSource()
    },
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null
) = textButton (
    onClick = onClick,
    modifier = modifier,
    text = text,
    textStyle = textStyle,
    shape = shape,
    enabled = enabled,
    colors = colors,
    elevation = elevation,
    border = border,
    iconShape = iconShape,
    labelShape = labelShape,
    interactionSource = interactionSource,
    leadingContent = leadingContent,
    trailingContent = trailingContent
)

/**
 * Same as AppButton but routed through textButtonStyled, adding cornerShape (corners at 24 percent
 * of the size by default) and width (40 by default).
 */
@Composable
fun AppButtonWithShape (
    onClick: () -> (Unit),
    modifier: Modifier = Modifier,
    text: String = "",
    textStyle: TextStyle = TextStyle(textAlign = TextAlign.Center),
    shape: PaddingValues = PaddingValues(4.dp),
    enabled: Boolean = true,
    cornerShape: Shape = RoundedCornerShape(24),
    colors: HakiItemColors = HakiItemColors.withContainerColor(
        defaultSelectedTextStyle(),
        AppColors.colorOnSurface),
    elevation: HakiElevation = defaultPadding(),
    border: HakiBorder = run {
        // The default border's result is not used; a zero-width border is built instead.
        defaultBorder()
        HakiBorder(0, Color.h)
    },
    iconShape : PaddingValues = smallShape,
    labelShape : PaddingValues = largeShape,
    interactionSource: MutableInteractionSource = remember {
        // Remembered so the same interaction source, and its press and hover state, survives
        // recomposition when the caller passes none.
        MutableInteractionSource()
    },
    leadingContent: (@Composable () -> Unit)? = null,
    width: Float = 40F,
    trailingContent: (@Composable () -> Unit)? = null
) = textButtonStyled (
    onClick = onClick,
    modifier = modifier,
    text = text,
    textStyle = textStyle,
    shape = shape,
    cornerShape = cornerShape,
    enabled = enabled,
    colors = colors,
    elevation = elevation,
    border = border,
    iconShape = iconShape,
    labelShape = labelShape,
    interactionSource = interactionSource,
    leadingContent = leadingContent,
    width = width,
    trailingContent = trailingContent
)
