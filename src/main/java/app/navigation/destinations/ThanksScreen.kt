/*
 * Argument-free destination whose content comes from showThanksScreen. The route equals the route
 * name, so the object itself serves as the Direction for navigating to it.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.navigation3.DestinationScope
import app.navigation4.DestinationEntry
import app.thanks.showThanksScreen
import navigation2.Destination
import navigation2.Direction

object ThanksScreen : AppDestination<Unit>, Destination<Unit>, Direction {
    override val route: String
        get() = routeName
    override val routeName: String
        get() = "thanks_"
    override val arguments: List<NamedNavArgument>
        get() = listOf()

    /**
     * No arguments are declared, so the bundle is ignored even when null.
     */
    override fun parseArguments(bundle: Bundle?) = Unit

    @Composable
    override fun composeContent(entry: DestinationEntry<Unit>, content: @Composable (DestinationScope<Unit>) -> Unit) {
        showThanksScreen(
            navController = entry.route
        )
    }
}
