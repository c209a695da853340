/*
 * Holds one composable lambda that shows the end-call string, so every use shares that single
 * instance.
 */
package app.fakecall

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import norletor.lannenix.petjokes.humantodog.R

object EndCallCache {
    val endCallLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.end_call))
    }
}
