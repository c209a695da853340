/*
 * Wraps the fake call body in showState, passing the scaffold padding, the current state value and
 * the tabbed content as its slot.
 */
package com.example.lannenix.ui.screen.fakecall

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.slider.showState
import app.navigation3.NavigationActions

@Composable
fun FakeCallListContent(
  uiState: State<FakeCallViewModel.FakeCallState>,
  navController: NavigationActions,
  paddingValues: PaddingValues
) {
  // Reading uiState.value here makes this function recompose when the state changes.
  showState(Modifier.padding(paddingValues), uiState.value) {
    FakeCallBottomBarContent(
      navController
    )
  }
}
