/*
 * Keeps the composable lambdas as single shared instances, so screens pass the same object every
 * time. Compose can then skip work when nothing else has changed.
 */
package training.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import norletor.lannenix.petjokes.humantodog.R

/**
 * The training screens' shared top-bar title and the Start-exercise button's content.
 */
object ExerciseLambdas {
    val trainingTitleLambda: @Composable () -> Unit = { TrainingTitle() }
    /**
     * The RowScope receiver lets this lambda fill a Button's content slot.
     */
    val startExerciseLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.start_exercise)) }
}

@Composable
fun TrainingTitle() {
    Text(stringResource(R.string.training))
}
