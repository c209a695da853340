/*
 * Wraps the training programs list in StatefulContent, which gets the current state value and the
 * outer scaffold padding, and renders TrainingProgramsContent inside it. The State holder itself,
 * not its value, is passed on, so the inner content reads the latest value whenever it recomposes.
 */
package com.example.lannenix.ui.screen.training

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import components.StatefulContent

@Composable
fun TrainingProgramsContent2(
    paddingValues: PaddingValues,
    uiState: State<TrainingProgramsViewModel.TrainingProgramsState>,
    activity: Activity,
    context: Context,
    navController: NavController,
    viewModel: TrainingProgramsViewModel
) {
    StatefulContent(
        modifier = Modifier
            .padding(paddingValues = paddingValues),
        state = uiState.value,
    ) {
        TrainingProgramsContent(
            uiState = uiState,
            activity = activity,
            context = context,
            navController = navController,
            viewModel = viewModel,
        )
    }
}
