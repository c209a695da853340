/*
 * Defines the argument-free destination that shows TrainingScreen. The route equals the route
 * name, no arguments are declared, and parsing returns Unit whatever the bundle holds. The object
 * also implements Destination and Direction, so it serves directly as the target, with no
 * arguments encoded into the path.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.navigation3.DestinationScope
import app.navigation4.DestinationEntry
import navigation2.Destination
import navigation2.Direction
import training.player.TrainingScreen

@Suppress("VariableNaming", "EnumNaming", "ClassNaming", "ObjectPropertyNaming")
object TrainingScreenRoute :
    AppDestination<Unit>,
    Destination<Unit>,
    Direction {

    override val routeName: String = "training_screen_"

    override val route: String
        get() = routeName

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    @Composable
    override fun composeContent(
        entry: DestinationEntry<Unit>,
        dependenciesContainerBuilder: @Composable DestinationScope<Unit>.() -> Unit,
    ) {
        TrainingScreen(entry.route)
    }

    override fun parseArguments(bundle: Bundle?): Unit = Unit

    override fun reset() {
    }

    override fun release() {
    }
}
