/*
 * Carries a TrainingProgram through the route path to the training detail screen. createRoute
 * serializes the program with TrainingProgramNavType, URL-encodes it and wraps it in a Direction.
 * On arrival, the navigation library matches the segment to {trainingProgram}, parseArguments
 * restores the program from the bundle, and composeContent renders the detail screen with it. The
 * serialization in createRoute must agree with the declared argument type, or the program cannot
 * be read back.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.model.TrainingProgram
import app.navigation3.DestinationScope
import app.navigation4.DestinationEntry
import app.util.encoding.UrlCodec
import navtypes.TrainingProgramNavType
import routing.directionOf
import navigation2.Direction

object TrainingDetailScreen : AppDestination<TrainingDetailScreen.NavArgs> {
    override val routeName: String
        get() = "training_detail_"
    // Route pattern with the encoded training program as path segment
    override val route: String = "$routeName/{trainingProgram}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(name = "trainingProgram") {
                type = TrainingProgramNavType
            })

    data class NavArgs(val trainingProgram: TrainingProgram)

    /**
     * A null bundle or an absent key throws rather than opening the screen without a program.
     */
    override fun parseArguments(bundle: Bundle?): NavArgs {
        return NavArgs(
            trainingProgram = TrainingProgramNavType.fromBundle(bundle, "trainingProgram")
                ?: throw RuntimeException("'trainingProgram' argument is mandatory, but was not present!")
        )
    }

    @Composable
    override fun composeContent(entry: DestinationEntry<NavArgs>, content: @Composable (DestinationScope<NavArgs>) -> Unit) {
        val args = entry.args as NavArgs
        com.example.lannenix.ui.screen.training.TrainingDetailScreen(entry.route,
            args.trainingProgram
        )
    }

    // Navigation functions
    fun createRoute(trainingProgram: TrainingProgram): Direction {
        // For example, training_detail_ plus a slash plus the encoded value forms one path segment
        // after the route name. Unencoded slashes or question marks in the serialized program
        // could split the path and stop the route from matching.
        return directionOf("$routeName/${UrlCodec.encodeUri(TrainingProgramNavType.serializeAsValue(trainingProgram))}")
    }
}
