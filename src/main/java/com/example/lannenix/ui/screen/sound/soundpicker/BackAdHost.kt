/*
 * Renders a back button whose click shows the back interstitial ad.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import android.content.Context
import androidx.compose.runtime.Composable
import app.slider.BackButton
import app.navigation3.NavigationActions

internal class BackAdHost(
    private val context: Context,
    private val viewModel: NavigationActions,
) {
    @Composable
    operator fun invoke() {
        // Each recomposition builds a fresh handler and passes its bound invoke.
        BackButton(onClick = ShowBackInterstitialAd(context, viewModel)::invoke)
    }
}
