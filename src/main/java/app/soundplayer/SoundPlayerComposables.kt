/*
 * Holds a composable lambda that takes no parameters and shows the sound_player string resource as
 * plain text.
 */
package app.soundplayer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import norletor.lannenix.petjokes.humantodog.R

object SoundPlayerComposables {
    val soundPlayerLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.sound_player),
        )
    }
}
