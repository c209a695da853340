/*
 * Holds two composable content lambdas: one shows the dog-sound string resource as text, the other
 * an Add icon meant as the content of a small floating action button.
 */
package app.ui.soundpicker

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import norletor.lannenix.petjokes.humantodog.R

val dogSoundContent: @Composable () -> Unit = {
    Text(text = stringResource(R.string.dog_sound))
}

val smallFabContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = "Small floating action button.",
    )
}
