/*
 * Shows a full-width row: a label, optional extra content, then a checkbox tinted with the
 * secondary color when checked.
 */
package app.slider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text as AppText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppColors

@Composable
fun LabeledSwitch(
    modifier: Modifier = Modifier,
    text: String,
    content: (@Composable () -> Unit)? = null,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppText(
            text = text,
        )

        // Extra content, if given, sits between the label and the checkbox.
        content?.invoke()

        // The checkbox holds no state of its own: it shows checked and reports taps to
        // onCheckedChange, so the caller must update checked.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(
                checkedColor = AppColors.colorSecondary
            ),
        )
    }

}
