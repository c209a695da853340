package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * A sound button's colours: [containerColor] behind a secondary-text label.
 */
@Composable
fun defaultSelectedTextStyle(containerColor: androidx.compose.ui.graphics.Color): ButtonColors =
    ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = AppColors.colorTextSecondary)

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
    colors: ButtonColors,
    horizontalAlignment: Alignment.Horizontal,
    imageExtra: @Composable () -> Unit,
) {
    Button(onClick = coreAction, modifier = modifier.padding(4.dp), shape = RoundedCornerShape(12.dp), colors = colors) {
        Column(horizontalAlignment = horizontalAlignment) {
            imageExtra()
            Text(text = text, style = textStyle)
        }
    }
}
