/*
 * Wraps CompleteContent in showState, applying the scaffold's inner padding and passing the
 * current state value alongside the content lambda.
 */
package com.example.lannenix.ui.screen.translate.complete

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.slider.showState
import app.navigation3.NavigationActions

@Composable
fun CompleteScreen(
    context: Context,
    viewState: State<CompleteViewModel.CompleteState>,
    navigator: NavigationActions,
    paddingValues: PaddingValues
) {
    // The State object itself, not its value, goes to CompleteContent, so the reads there stay
    // live.
    showState(Modifier.padding(paddingValues), viewState.value) {
        CompleteContent(context, viewState, navigator)
    }
}
