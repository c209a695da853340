/*
 * Holds one shared composable lambda that shows the fake_call string resource as a Text.
 */
package app.compose

import androidx.compose.runtime.Composable

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import norletor.lannenix.petjokes.humantodog.R

internal object FakeCallHolder {
    val fakeCallLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.fake_call))
    }

}
