/*
 * Defines the destination that plays one training program, passed as a single path argument.
 * buildRoute serializes the program with TrainingProgramNavType and appends it to the route name.
 * On arrival, parseArguments reads it back from the bundle through the same nav type, and
 * composeContent hands it, with the entry's route, to TrainingPlayerScreen.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.model.TrainingProgram
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument
import app.navigation3.DestinationScope
import app.navigation4.DestinationEntry
import navtypes.TrainingProgramNavType
import routing.directionOf
import app.util.encoding.UrlCodec
import training.player.TrainingPlayerScreen

@Suppress("VariableNaming", "EnumNaming", "ClassNaming", "ObjectPropertyNaming")
object TrainingPlayerRoute : AppDestination<TrainingPlayerRoute.NavArgs> {

    data class NavArgs(val training: TrainingProgram)

    override val routeName: String = "training_player_"

    override val route: String
        get() = routePattern

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("training", TrainingPlayerArgsConfig))

    /**
     * Resolves to "training_player_/{training}"; the placeholder name must match the key used in
     * arguments and in parseArguments.
     */
    private val routePattern: String =
        app.navigation.destinations.TrainingPlayerRoute.routeName +
            "/{" + "training" + "}"

    /**
     * Uri.encode escapes characters such as '/' in the serialized value, so it stays one path
     * segment that fills the {training} placeholder.
     */
    fun buildRoute(training: TrainingProgram) = directionOf(
        app.navigation.destinations.TrainingPlayerRoute.routeName + "/" +
            UrlCodec.encodeUri(TrainingProgramNavType.serializeAsValue(training)),
    )

    object TrainingPlayerArgsConfig : (NavArgumentBuilder) -> Unit {
        override fun invoke(param: NavArgumentBuilder) {
            param.type = TrainingProgramNavType
        }
    }

    @Composable
    override fun composeContent(
        entry: DestinationEntry<NavArgs>,
        dependenciesContainerBuilder: @Composable DestinationScope<NavArgs>.() -> Unit,
    ) {
        val training = entry.args.training
        TrainingPlayerScreen(entry.route, training)
    }

    override fun parseArguments(bundle: Bundle?): NavArgs {
        // A missing argument ends with a RuntimeException instead of returning args without a
        // program.
        val training = TrainingProgramNavType.fromBundle(bundle, "training") ?: throw
        RuntimeException("'training' argument is mandatory, but was not present!")
        return app.navigation.destinations.TrainingPlayerRoute.NavArgs(training)
    }

    override fun reset() {
    }

    override fun release() {
    }
}
