/*
 * Routes to ResultScreenWithNav through "translate_human_to_pet_result_/{model}", which carries a
 * single HumanToPetModel. HumanToPetModelType is declared as the argument's type, and the same
 * type decodes it from the bundle. composeContent forwards entry.route together with the decoded
 * model.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import translate.ResultScreenWithNav
import app.model.HumanToPetModel
import app.navigation4.DestinationEntry
import app.navigation3.DestinationScope
import navtypes.HumanToPetModelType

/**
 * [Destination] for [ResultScreenWithNav] screen.
 */
object HumanToPetResultDestination : AppDestination<HumanToPetResultDestination.NavArgs> {
    private const val PATH = "translate_human_to_pet_result_"

    override val routeName: String = "$PATH"

    /**
     * The {model} name has to match the "model" key in arguments and in parseArguments, or the
     * value will not be found.
     */
    override val route: String = "$routeName/{model}"

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("model") {
            type = HumanToPetModelType
        },
    )

    /**
     * A null bundle or a missing model makes fromBundle's result null, and that raises a
     * RuntimeException.
     */
    override fun parseArguments(bundle: Bundle?) = NavArgs(
        model = HumanToPetModelType.fromBundle(bundle, "model")
            ?: throw RuntimeException("'model' argument is mandatory, but was not present!"),
    )

    @Composable
    override fun composeContent(
        entry: DestinationEntry<NavArgs>,
        dependenciesContainerBuilder: @Composable DestinationScope<NavArgs>.() -> Unit,
    ) {
        ResultScreenWithNav(
            navController = entry.route,
            model = entry.args.model,
        )
    }

    data class NavArgs(
        val model: HumanToPetModel,
    )
}
