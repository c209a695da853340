/*
 * Holds the clicker title as a stored composable.
 */
package app.ui.game

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import norletor.lannenix.petjokes.humantodog.R

/**
 * Shared title content; ClickerContentBox passes this same instance as the TopAppBar title.
 */
object ClickerComposables {
    /**
     * A lambda made once, with the object, so every screen reuses the same instance.
     * stringResource resolves the text each time it composes.
     */
    val clickerComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.clicker)
        )
    }
}
