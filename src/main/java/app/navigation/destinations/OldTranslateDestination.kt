/*
 * Opens OldTranslateScreen with a file path taken from the route's single path segment.
 * StringBundleType is set as the argument's NavType, and parseArguments reads the stored value
 * back as a String into NavArgs. composeContent passes that value, together with entry.route, to
 * the screen.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation4.DestinationEntry
import app.navigation3.DestinationScope
import bundle.StringBundleType
import translate2.OldTranslateScreen

object OldTranslateDestination : AppDestination<OldTranslateDestination.NavArgs> {
    override val routeName = "old_translate_"
    /**
     * A route such as "old_translate_/notes" puts the segment "notes" in the {pathFile} slot.
     */
    override val route: String = "${routeName}/{pathFile}"
    override fun parseArguments(bundle: Bundle?): NavArgs {
        return NavArgs(
            pathFile = bundle?.let { NavType.StringType.get(it, PathFileNavArgConfig.name) }
                ?: throw RuntimeException("'${PathFileNavArgConfig.name}' argument is mandatory, but was not present!")
        )
    }

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument(PathFileNavArgConfig.name, PathFileNavArgConfig)
    )

    data class NavArgs(
        val pathFile: String,
    )

    @Composable
    override fun composeContent(
        entry: DestinationEntry<NavArgs>,
        dependenciesContainerBuilder: @Composable DestinationScope<NavArgs>.() -> Unit,
    ) {
        val args = entry.args
        OldTranslateScreen(entry.route, args.pathFile)
    }

    override fun reset() {
    }

    override fun release() {
    }

    object PathFileNavArgConfig : (NavArgumentBuilder) -> Unit {
        override fun invoke(navArg: NavArgumentBuilder) {
            navArg.type = StringBundleType
        }

        val name: String = "pathFile"

    }
}
