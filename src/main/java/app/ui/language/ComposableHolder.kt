/*
 * Holds two composable lambdas for the language UI: a localized language label in the primary text
 * color and a check mark icon sized 26 dp. Text, Icon and stringResource are imported under the
 * aliases AppText, AppIcon and localizedString.
 */
package app.ui.language

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon as AppIcon
import app.theme.AppColors
import androidx.compose.ui.res.stringResource as localizedString
import androidx.compose.material3.Text as AppText
import norletor.lannenix.petjokes.humantodog.R

object ComposableHolder {

    val languageLabel : @Composable () -> Unit = {
        AppText(
            localizedString(R.string.language),
            color = AppColors.colorTextPrimary
        )
    }
    val checkLabel : @Composable () -> Unit = {
        AppIcon(Icons.Filled.Check,
            contentDescription = "Check",
            modifier = Modifier.size(26.dp))
    }
}
