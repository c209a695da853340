package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.model.TrainingProgram
import app.navigation.navtype.TrainingNavType
import app.util.encoding.UrlCodec
import training.player.TrainingPlayerScreen

@Suppress("VariableNaming", "EnumNaming", "ClassNaming", "ObjectPropertyNaming")
object TrainingPlayerRoute : AppDestination<TrainingPlayerRoute.NavArgs> {

    data class NavArgs(val training: TrainingProgram)

    override val routeName: String = "training_player_"

    override val route: String
        get() = routePattern

    override val arguments: List<t5.d_2>
        get() = listOf(af.e_2.Q("training", TrainingPlayerArgsConfig))

    /**
     * Expands to "training_player_/{training}". The placeholder must match the "training" argument
     * name registered in arguments and read in parseArguments.
     */
    private val routePattern: String =
        app.navigation.destinations.TrainingPlayerRoute.routeName +
            "/{" + "training" + "}"

    /**
     * The serialized program is URI-encoded so characters such as '/' stay inside the single
     * {training} segment.
     */
    fun buildRoute(training: TrainingProgram) = ek.d_2.a(
        app.navigation.destinations.TrainingPlayerRoute.routeName + "/" +
            UrlCodec.encodeUri(TrainingNavType.serializer.serialize(training)),
    )

    object TrainingPlayerArgsConfig : (t5.g_2) -> Unit {
        override fun invoke(param: t5.g_2) {
            param.a(TrainingNavType)
        }
    }

    @Composable
    override fun composeContent(
        entry: vg.a_2<NavArgs>,
        dependenciesContainerBuilder: @Composable (ug.a_2<NavArgs>) -> Unit,
    ) {
        val training = entry.b().training
        TrainingPlayerScreen(entry.a(), training)
    }

    override fun parseArguments(bundle: Bundle): NavArgs {
        // A missing argument throws here rather than producing NavArgs with no program.
        val training = TrainingNavType.get(bundle, "training") as app.model.TrainingProgram? ?: throw
        RuntimeException("'training' argument is mandatory, but was not present!")
        return app.navigation.destinations.TrainingPlayerRoute.NavArgs(training)
    }

    override fun reset() {
    }

    override fun release() {
    }
}
