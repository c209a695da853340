/*
 * Holds the feedback screen's title, text from R.string.feedback, and a filled mail icon tinted
 * with AppColors.colorAccent. Both are stored composable lambdas, so callers pass them directly as
 * slots such as TopAppBar's title.
 */
package app.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mail
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import norletor.lannenix.petjokes.humantodog.R
import app.theme.AppColors

object FeedbackComposables {
    val feedbackTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.feedback))
    }

    val mailIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Mail,
            contentDescription = null,
            tint = AppColors.colorAccent
        )
    }
}
