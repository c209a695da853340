package app.compose

import androidx.compose.runtime.Composable

import af.e_2
import norletor.lannenix.petjokes.humantodog.R
import app.slider.v_2

internal object FakeCallHolder {
    /**
     * Held in an object, so every caller gets the same lambda instance.
     */
    val fakeCallLambda: @Composable () -> Unit = {
        v_2.b(e_2.b0(R.string.fake_call))
    }

}
