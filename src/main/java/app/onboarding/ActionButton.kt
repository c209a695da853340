/*
 * Building blocks for onboarding buttons. An enum names each page's action, and actionButtonLabel
 * turns it into the text shown. BoxedLabeledButton draws a Material button in the app's button
 * colours, with the text and a trailing icon in one centred row.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.theme.AppColors

/** The action of an onboarding page's button. */
enum class ActionButton { NEXT, GET_STARTED }

/**
 * The labels are fixed English strings, not string resources.
 */
fun actionButtonLabel(actionButton: ActionButton): String = when (actionButton) {
    ActionButton.NEXT -> "Next"
    ActionButton.GET_STARTED -> "Get started"
}

@Composable
fun BoxedLabeledButton(onClick: () -> Unit, text: String, trailingIcon: @Composable () -> Unit) {
    Button(
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.colorButton, contentColor = AppColors.colorOnButton),
    ) {
        // The icon follows the text, and both are centred vertically in the row.
        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            Text(text)
            trailingIcon()
        }
    }
}
