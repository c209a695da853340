/*
 * Renders the thanks content through showState, applying the caller's inner padding as its
 * modifier and passing the given Options as its state.
 */
package app.thanks

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.slider.showState
import config.Options

@Composable
fun ThanksBannerContent(innerPadding: PaddingValues, adHandler: Options) {
    showState(
        modifier = Modifier.padding(innerPadding),
        state = adHandler,
        content = ThanksHolder.thanksContentLambda
    )
}
