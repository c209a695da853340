/*
 * Frames translator content: the Surface always fills the screen and paints the background, while
 * the given modifier reaches only showState.
 */
package common

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.slider.showState
import app.theme.AppColors
import config.Options

/** The translator's frame: the whole screen, with the state's loading or error layer over [content]. */
@Composable
fun TranslateScreenScaffold(modifier: Modifier, state: Options, content: @Composable () -> Unit) {
    Surface(Modifier.fillMaxSize(), color = AppColors.colorBackground) {
        showState(modifier, state, content)
    }
}
