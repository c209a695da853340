/*
 * Composable content lambda that shows the funny-sound string resource as text.
 */
package app.ui.soundpicker

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import norletor.lannenix.petjokes.humantodog.R

val funnySoundContent: @Composable () -> Unit = {
    Text(text = stringResource(R.string.funny_sound))
}
