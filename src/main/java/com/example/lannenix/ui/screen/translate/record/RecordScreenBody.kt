/*
 * Wraps the record screen's content in showState, which gets the scaffold's inner padding and the
 * current record state; RecordScreenContent is passed as its content.
 */
package com.example.lannenix.ui.screen.translate.record

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.navigation3.NavigationActions
import app.slider.showState

@Composable
fun RecordScreenBody(
    uiState: State<RecordViewModel.RecordState>,
    onBack: NavigationActions,
    context: Context,
    elapsedTime: State<Long>,
    innerPadding: PaddingValues
) {
        // Reading uiState.value here recomposes this wrapper whenever the record state changes.
        showState(
            modifier = Modifier.padding(innerPadding), state = uiState.value
        ) {
            RecordScreenContent(onBack, context, uiState, elapsedTime)
        }

}
