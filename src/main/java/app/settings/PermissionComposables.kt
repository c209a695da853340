/*
 * Stores a composable lambda that shows the R.string.permission text, so it can be passed wherever
 * a content slot is expected.
 */
package app.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import norletor.lannenix.petjokes.humantodog.R

object PermissionComposables {
    val permissionMessage: @Composable () -> Unit = {
        Text(text = stringResource(R.string.permission))
    }
}
