/*
 * A sound button built on the app's AppButton, with 4dp padding and an image stacked over a label.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.slider.AppButton
import app.ui.style.HakiItemColors

/**
 * A sound's button: [imageExtra] above [text], both placed by [horizontalAlignment]; a tap runs
 * [coreAction].
 */
@Composable
fun soundTextButton(
    coreAction: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    colors: HakiItemColors,
    horizontalAlignment: Alignment.Horizontal,
    imageExtra: @Composable () -> Unit,
) = AppButton(onClick = coreAction, modifier = modifier, colors = colors, padding = PaddingValues(4.dp)) {
    // imageExtra is emitted first, so it sits above the text. horizontalAlignment places both
    // within the column's width.
    Column(horizontalAlignment = horizontalAlignment) {
        imageExtra()
        // The caller's textStyle is applied as given.
        Text(text = text, style = textStyle)
    }
}
