/*
 * Renders one row of the programs list: programs[index] with 8 dp vertical padding. The row's
 * click is wired to ItemClickAdAction with the activity, context, navigation controller and view
 * model. An index outside programs throws during composition.
 */
package training.player

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.TrainingProgram
import app.navigation3.NavigationActions
import com.example.lannenix.ui.screen.training.ItemClickAdAction
import com.example.lannenix.ui.screen.training.TrainingProgramItem
import com.example.lannenix.ui.screen.training.TrainingProgramsViewModel

/**
 * Item content for training programs list
 */
@Composable
internal fun TrainingProgramItemContent(
    programs: List<TrainingProgram>,
    index: Int,
    activity: Activity,
    context: Context,
    navController: NavigationActions,
    viewModel: TrainingProgramsViewModel
) {
    val program = programs[index]
    TrainingProgramItem(
        modifier = Modifier
            .padding(vertical = 8.dp),
        training = program,
        onItemClicked = ItemClickAdAction(
            item = program,
            activity = activity,
            context = context,
            navController = navController,
            viewModel = viewModel
        )
    )
}
