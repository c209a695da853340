/*
 * Shows LanguageScreen at "language_" with an optional isFirstTime query flag. The flag is
 * declared as a Boolean argument that defaults to false, and parseArguments copies it from the
 * bundle into NavArgs. composeContent then builds a dependency scope and resolves from it the
 * zero-argument callback the screen receives.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation4.DestinationEntry
import app.navigation3.DestinationScope
import app.navigation3.TypedInstanceScope
import app.ui.language.LanguageScreen

object LanguageDestination : AppDestination<LanguageDestination.NavArgs> {
    override val routeName = "language_"
    private const val parametersPart = "?isFirstTime={isFirstTime}"
    override val route: String = "$routeName$parametersPart"
    override fun parseArguments(bundle: Bundle?): NavArgs {
        return NavArgs(
            isFirstTime = bundle?.let { it.get(IsFirstTimeNavArgConfig.name) as? Boolean }
                ?: throw RuntimeException("'${IsFirstTimeNavArgConfig.name}' argument is not mandatory and not nullable but was not present!")
        )
    }

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument(IsFirstTimeNavArgConfig.name, IsFirstTimeNavArgConfig)
    )

    data class NavArgs(
        val isFirstTime: Boolean = false,
    )

    @Composable
    override fun composeContent(
        entry: DestinationEntry<NavArgs>,
        dependenciesContainerBuilder: @Composable DestinationScope<NavArgs>.() -> Unit,
    ) {
        // remember keeps one scope per entry across recompositions. The builder runs on it before
        // resolve, so whatever it registers can be found.
        val dependencyScope = remember {
            TypedInstanceScope<NavArgs>(entry)
        }
        dependenciesContainerBuilder(dependencyScope)
        val args = entry.args
        LanguageScreen(args.isFirstTime, dependencyScope.resolve(Function0::class) as () -> Unit)
    }

    override fun reset() {
    }

    override fun release() {
    }

    object IsFirstTimeNavArgConfig : (NavArgumentBuilder) -> Unit {
        override fun invoke(navArg: NavArgumentBuilder) {
            navArg.type = NavType.BoolType
            navArg.defaultValue = false
        }

        val name: String = "isFirstTime"

    }
}
