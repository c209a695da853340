/*
 * Receives a whole TrainingProgram as an encoded path segment matched against {trainingProgram}.
 * The navigation library decodes that segment with TrainingProgramNavType, parseArguments reads
 * the program from the bundle, and composeContent passes it to the completion screen in the
 * training player package. Callers build the path themselves, since this object offers no route
 * builder.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.model.TrainingProgram
import app.navigation3.DestinationScope
import app.navigation4.DestinationEntry
import navtypes.TrainingProgramNavType

object TrainingCompleteScreen : AppDestination<TrainingCompleteScreen.NavArgs> {
    override val routeName: String
        get() = "training_complete_"
    // Route pattern with the encoded training program as path segment
    override val route: String = "$routeName/{trainingProgram}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(name = "trainingProgram") {
                type = TrainingProgramNavType
            })

    data class NavArgs(val trainingProgram: TrainingProgram)

    /**
     * Throws when the bundle is null or holds no program, because the path segment is mandatory
     * and has no default.
     */
    override fun parseArguments(bundle: Bundle?): NavArgs {
        return NavArgs(
            trainingProgram = TrainingProgramNavType.fromBundle(bundle, "trainingProgram")
                ?: throw RuntimeException("'trainingProgram' argument is mandatory, but was not present!")
        )
    }

    @Composable
    override fun composeContent(entry: DestinationEntry<NavArgs>, content: @Composable (DestinationScope<NavArgs>) -> Unit) {
        // The cast holds only when the entry's args came from this object's parseArguments.
        val args = entry.args as NavArgs
        training.player.TrainingCompleteScreen(entry.route,
            args.trainingProgram
        )
    }
}
