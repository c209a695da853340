/*
 * Draws a top app bar for the training screens. Its title content comes from
 * ExerciseLambdas.trainingTitleLambda, its back button runs the given onClick, and its container
 * uses AppColors.colorRipple.
 */
package com.example.lannenix.ui.screen.training

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import app.slider.BackButton
import app.theme.AppColors
import training.player.ExerciseLambdas

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExerciseButtonBox(onClick: () -> Unit) {
    TopAppBar(
        title = ExerciseLambdas.trainingTitleLambda,
        navigationIcon = { BackButton(onClick = onClick) },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = AppColors.colorRipple
        )
    )
}
