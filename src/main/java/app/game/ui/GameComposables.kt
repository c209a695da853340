/*
 * Holds a reusable composable lambda that shows the game title string, used as a top bar title.
 */
package app.game.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import norletor.lannenix.petjokes.humantodog.R

object GameComposables {
    val gameLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.game)
        )
    }
}
