/*
 * Draws a square, clickable card with a caption centred beneath it and an optional check badge
 * over its bottom-end corner. The caller's content fills the card; without it, a cropped
 * placeholder image is drawn instead. Colours, elevation and border come from the Haki style
 * types. The caption takes its colour from the content colour.
 */
package ui.translate

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import androidx.compose.ui.graphics.Color

import app.theme.AppColors
import app.ui.style.HakiBorder as ItemBorder
import app.ui.style.HakiItemColors as ItemColors
import app.ui.style.HakiElevation as ItemElevation
import ui.button.ThemeDefaults as ItemDefaults
import ui.button.ThemeDefaults
import norletor.lannenix.petjokes.humantodog.R

/**
 * The caller's modifier goes to the outer Column, not to the Surface. The interactionSource is
 * remembered, so each call site keeps the same source across recompositions.
 */
@Composable
fun ClickableCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    textStyle: TextStyle = TextStyle(textAlign = TextAlign.Center),
    contentPadding: PaddingValues = PaddingValues(4.dp),
    enabled: Boolean = true,
    shape: Shape = CircleShape,
    colors: ItemColors = ItemDefaults.colors().copy(contentColor = AppColors.CardContent),
    elevation: ItemElevation = ItemDefaults.elevation(),
    border: ItemBorder = run {
        ItemDefaults.border()
        // run returns only its last expression, so the default border is zero width and
        // transparent and draws no outline.
        ItemBorder(0.dp, Color.Transparent)
    },
    innerPadding: PaddingValues = ItemDefaults.CardPadding,
    outerPadding: PaddingValues = ItemDefaults.ContainerPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: (@Composable () -> Unit)? = null,
    checkIconSize: Dp = 40.dp,
    showCheck: Boolean = false
) {
    // outerPadding comes after fillMaxWidth, so it is taken out of the full width. The card and
    // caption are both centred horizontally.
    Column(
        modifier = modifier.fillMaxWidth().padding(outerPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Box stacks the badge on top of the Surface. The badge is aligned within the Box's
        // bounds, which wrap the Surface.
        Box {
            // enabled is not passed to the Surface, so presses still reach interactionSource when
            // disabled. aspectRatio(1f) makes the height match the width: in a 200dp column with
            // no outer padding, the card is 200dp tall. Tonal and shadow elevation both use
            // defaultElevation.
            Surface(
                onClick = {
                    if (enabled) {
                        onClick()
                    }
                },
                modifier = Modifier.aspectRatio(1f).padding(innerPadding),
                shape = shape,
                color = colors.containerColor,
                tonalElevation = elevation.defaultElevation,
                shadowElevation = elevation.defaultElevation,
                border = BorderStroke(border.width, border.color),
                interactionSource = interactionSource
            ) {
                // When content is null, a fixed 100dp-high image on the placeholder colour is
                // shown instead.
                if (content != null) {
                    content()
                } else {
                    // Placeholder image when no content is given
                    Image(
                        painter = painterResource(R.drawable.ic_launcher_background),
                        contentDescription = null,
                        modifier = Modifier.height(100.dp).background(ThemeDefaults.PlaceholderColor),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            if (showCheck) {
                // checkIconSize sizes only this box. The icon keeps its own default size and is
                // centred in it, so the circular background is the icon's size, not the box's.
                Box(modifier = Modifier.align(Alignment.BottomEnd).size(checkIconSize)) {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = "Check",
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(AppColors.CheckBackground)
                            .align(Alignment.Center),
                        tint = AppColors.CheckTint
                    )
                }
            }
        }
        // The caption is always laid out, even when text is empty. Its colour always replaces any
        // colour set in textStyle.
        Text(
            text = text,
            modifier = Modifier.padding(contentPadding),
            style = textStyle.copy(color = colors.contentColor)
        )
    }
}
