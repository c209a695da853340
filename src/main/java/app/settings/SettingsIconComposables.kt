/*
 * Supplies the settings screen's title text and three icon slots for the language, rate and
 * feedback rows. Each is a stored composable lambda that callers hand to slot parameters instead
 * of calling a function.
 */
package app.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import norletor.lannenix.petjokes.humantodog.R

object SettingsIconComposables {
    val settingTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.setting))
    }

    /**
     * Each icon has a null contentDescription, so accessibility services skip it. All three icons
     * use the same 4.dp padding.
     */
    val languageIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_language),
            contentDescription = null,
            modifier = Modifier.padding(4.dp)
        )
    }

    val rateIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_rate_us),
            contentDescription = null,
            modifier = Modifier.padding(4.dp)
        )
    }

    val feedbackIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_feedback),
            contentDescription = null,
            modifier = Modifier.padding(4.dp)
        )
    }
}
