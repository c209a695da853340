/*
 * Defines the argument-free destination for the training programs list. The route equals the route
 * name, no arguments are declared, and parsing returns Unit whatever the bundle holds. Because the
 * object also implements Destination and Direction, it is itself the navigation target, with
 * nothing to encode into the path.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.navigation3.DestinationScope
import app.navigation4.DestinationEntry
import navigation2.Destination
import navigation2.Direction
import com.example.lannenix.ui.screen.training.TrainingProgramsScreen

@Suppress("VariableNaming", "EnumNaming", "ClassNaming", "ObjectPropertyNaming")
object TrainingProgramsRoute :
    AppDestination<Unit>,
    Destination<Unit>,
    Direction {

    override val routeName: String = "training_programs_"

    override val route: String
        get() = routeName

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    @Composable
    override fun composeContent(
        entry: DestinationEntry<Unit>,
        dependenciesContainerBuilder: @Composable DestinationScope<Unit>.() -> Unit,
    ) {
        TrainingProgramsScreen(entry.route)
    }

    override fun parseArguments(bundle: Bundle?): Unit = Unit

    override fun reset() {
    }

    override fun release() {
    }
}
