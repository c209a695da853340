/*
 * Lays out the training program list as a padded lazy column. It passes the screen's state,
 * activity, context, view model and navigation on to TrainingProgramsListContent, which builds the
 * list inside the column's scope.
 */
package com.example.lannenix.ui.screen.training

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import b1.m0_2
import app.navigation3.NavigationActions
import p1.j3_2

@Composable
fun TrainingProgramsContent(
    state: j3_2<TrainingProgramsViewModel.TrainingsState>,
    activity: Activity,
    context: Context,
    navigation: NavigationActions,
    viewModel: TrainingProgramsViewModel,
) {
    m0_2.a(0) { }
    LazyColumn(
        state = rememberLazyListState(),
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 8.dp)
    ) {
        TrainingProgramsListContent(
            activity, context, state, viewModel, navigation
        )
    }
}
