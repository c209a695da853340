/*
 * Builds the fake call top bar from a resource title, the shared background color and a back
 * button that shows an interstitial before leaving.
 */
package com.example.lannenix.ui.screen.fakecall

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import norletor.lannenix.petjokes.humantodog.R
import app.navigation3.NavigationActions
import app.theme.AppColors

/**
 * TopAppBar is marked experimental in Material 3, so the opt-in is required.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FakeCallScaffoldContent(
  context: Context, navController: NavigationActions
) {
  TopAppBar(
    title = { Text(text = stringResource(R.string.fake_call)) },
    navigationIcon = {
      InterstitialButtonContent(context, navController)
    },
    colors = TopAppBarDefaults.topAppBarColors(
      containerColor = AppColors.background
    )
  )
}
