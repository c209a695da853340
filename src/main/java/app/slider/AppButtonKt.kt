/*
 * Two composables build the app's buttons. AppButton converts the Haki colour, elevation and
 * border values into material3 Button arguments, then fills the button row with an optional
 * leading icon, then content or text, then an optional trailing icon. AppButtonWithShape fixes a
 * width and forwards everything to AppButton under other names: its shape becomes contentPadding,
 * cornerShape becomes the button shape, iconShape becomes iconPadding and labelShape becomes the
 * outer padding. The width modifier comes before the padding that AppButton appends, so that
 * padding is taken out of the fixed width. With width 40 and 4dp on each side, the button body is
 * 32dp wide.
 */
package app.slider

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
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

/**
 * The app's button: a material3 Button in the Haki colours, elevation and border, showing
 * [content] when given, else [text]; the optional icons sit before and after it, [iconPadding]
 * around each. Defaults are empty text, centred text and 4dp padding.
 */
@Composable
fun AppButton (
    onClick: () -> (Unit),
    modifier: Modifier = Modifier,
    text: String = "",
    textStyle: TextStyle = TextStyle(textAlign = TextAlign.Center),
    contentPadding: PaddingValues = PaddingValues(4.dp),
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(8.dp),
    colors: HakiItemColors = defaultSelectedTextStyle().withContainerColor(AppColors.colorSurface),
    elevation: HakiElevation = defaultPadding(),
    border: HakiBorder = run {
        // The default border's result is not used; a zero-width border is built instead.
        defaultBorder()
        // Because this width is 0.dp, the width check in the Button call passes null, so a button
        // with the default border draws no outline; a caller who wants an outline must pass a
        // positive width.
        HakiBorder(0.dp, Color.Transparent)
    },
    iconPadding : PaddingValues = smallShape,
    padding : PaddingValues = PaddingValues(0.dp),
    interactionSource: MutableInteractionSource = remember {
        // remember keeps one interaction source across recompositions at this call site, so press
        // and focus state is not lost; passing a shared source instead lets the caller observe the
        // same interactions.
        MutableInteractionSource()
    },
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    content: (@Composable RowScope.() -> Unit)? = null
) = Button(
    onClick = onClick,
    modifier = modifier.padding(padding),
    enabled = enabled,
    shape = shape,
    colors = ButtonDefaults.buttonColors(
        colors.containerColor, colors.contentColor, colors.disabledContainerColor, colors.disabledContentColor
    ),
    elevation = ButtonDefaults.buttonElevation(
        elevation.defaultElevation, elevation.pressedElevation, elevation.focusedElevation,
        elevation.hoveredElevation, elevation.disabledElevation
    ),
    // A zero width draws no stroke.
    border = if (border.width > 0.dp) BorderStroke(border.width, border.color) else null,
    contentPadding = contentPadding,
    interactionSource = interactionSource,
) {
    // The Box puts iconPadding around the icon whatever modifier the icon itself uses; when the
    // icon is null no Box is emitted and no space is taken.
    leadingIcon?.let { Box(Modifier.padding(iconPadding)) { it() } }
    // When content is given, text and textStyle are ignored.
    if (content != null) content() else Text(text, style = textStyle)
    // The trailing icon gets the same iconPadding, after the label.
    trailingIcon?.let { Box(Modifier.padding(iconPadding)) { it() } }
}

/**
 * Same as AppButton with cornerShape (corners at 24 percent of the size by default) and width (40
 * by default).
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
    colors: HakiItemColors = defaultSelectedTextStyle().withContainerColor(AppColors.colorSurface),
    elevation: HakiElevation = defaultPadding(),
    border: HakiBorder = run {
        // The default border's result is not used; a zero-width border is built instead.
        defaultBorder()
        // AppButton's width check turns this zero width into no border at all.
        HakiBorder(0.dp, Color.Transparent)
    },
    iconShape : PaddingValues = smallShape,
    labelShape : PaddingValues = largeShape,
    interactionSource: MutableInteractionSource = remember {
        // The remembered source is handed straight to AppButton, so its own default source is
        // never created.
        MutableInteractionSource()
    },
    leadingContent: (@Composable () -> Unit)? = null,
    width: Float = 40F,
    trailingContent: (@Composable () -> Unit)? = null
) = AppButton (
    onClick = onClick,
    modifier = modifier.width(width.dp),
    text = text,
    textStyle = textStyle,
    contentPadding = shape,
    enabled = enabled,
    shape = cornerShape,
    colors = colors,
    elevation = elevation,
    border = border,
    iconPadding = iconShape,
    padding = labelShape,
    interactionSource = interactionSource,
    leadingIcon = leadingContent,
    trailingIcon = trailingContent
)
