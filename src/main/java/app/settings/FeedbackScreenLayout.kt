/*
 * Builds the feedback screen and sends its text by email. The message lives in contentState:
 * FeedbackTextUpdater writes it as the user types, and Send reads it at tap time. sendFeedback
 * then builds a mailto intent with a fixed subject and the message as body, and asks the user to
 * choose a mail app.
 */
package app.settings

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import app.slider.showState
import config.Options
import norletor.lannenix.petjokes.humantodog.R

/**
 * The feedback form: the message field, and Send, which hands the message to a mail app of the
 * user's choice.
 */
@Composable
fun FeedbackScreenLayout(
    snackbarHostState: Options,
    contentState: MutableState<String>,
    context: Context,
    modifier: Modifier = Modifier,
) {
    // The Options given as snackbarHostState are handed to showState as its state, and the form is
    // drawn inside it.
    showState(modifier = modifier, state = snackbarHostState) {
        Column(modifier = Modifier.padding(16.dp)) {
            // The field is 200dp tall and full width. Its text comes from contentState, so edits
            // appear only once the updater writes them back.
            OutlinedTextField(
                value = contentState.value,
                onValueChange = FeedbackTextUpdater(contentState),
                modifier = Modifier.fillMaxWidth().height(200.dp),
                leadingIcon = FeedbackComposables.mailIcon
            )
            // contentState.value is read when the button is tapped, so the latest text is sent,
            // even if it is empty.
            Button(
                onClick = { sendFeedback(context, contentState.value) },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
            ) {
                Text(stringResource(R.string.feedback_send))
            }
        }
    }
}

private fun sendFeedback(context: Context, message: String) {
    // ACTION_SENDTO with a bare mailto: URI leaves the recipient empty and limits the choice to
    // apps that handle mailto. The subject joins the feedback label and the app name with " - ".
    val mail = Intent(Intent.ACTION_SENDTO, "mailto:".toUri())
        .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback) + " - " + context.getString(R.string.app_name))
        .putExtra(Intent.EXTRA_TEXT, message)
    // createChooser makes the system ask for an app each time instead of using a remembered
    // default.
    context.startActivity(Intent.createChooser(mail, null))
}
