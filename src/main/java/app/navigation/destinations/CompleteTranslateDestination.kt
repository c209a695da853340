/*
 * Describes the screen reached through "complete_translate_/{pathFile}", which carries one
 * mandatory string argument. The argument list tells the navigation layer how to read pathFile
 * from the route. parseArguments turns the resulting bundle into NavArgs, and composeContent
 * passes both entry.route and the parsed pathFile to CompleteTranslateScreen.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.example.lannenix.ui.screen.translate.complete.CompleteTranslateScreen
import bundle.StringBundleType
import app.navigation4.DestinationEntry
import app.navigation3.DestinationScope

/**
 * [Destination] for [CompleteTranslateScreen] screen.
 */
object CompleteTranslateDestination : AppDestination<CompleteTranslateDestination.NavArgs> {
    private const val PATH = "complete_translate_"

    override val routeName: String = "$PATH"

    /**
     * The placeholder name must match the "pathFile" key used in arguments and parseArguments. For
     * example, "complete_translate_/abc" yields pathFile "abc".
     */
    override val route: String = "$routeName/{pathFile}"

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("pathFile") {
            type = StringBundleType
        },
    )

    /**
     * A null bundle, or one with no "pathFile" string, throws a RuntimeException instead of
     * building NavArgs without a path.
     */
    override fun parseArguments(bundle: Bundle?) = NavArgs(
        pathFile = bundle?.let { NavType.StringType[it, "pathFile"] }
            ?: throw RuntimeException("'pathFile' argument is mandatory, but was not present!"),
    )

    @Composable
    override fun composeContent(
        entry: DestinationEntry<NavArgs>,
        dependenciesContainerBuilder: @Composable DestinationScope<NavArgs>.() -> Unit,
    ) {
        CompleteTranslateScreen(
            navController = entry.route,
            pathFile = entry.args.pathFile,
        )
    }

    data class NavArgs(
        val pathFile: String,
    )
}
