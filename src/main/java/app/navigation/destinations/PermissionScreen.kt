/*
 * Declares a navigation destination with no arguments. Its route is just its route name, so the
 * object itself can be passed as the Direction when navigating. Its content renders the settings
 * package's permission screen with the entry's nav controller.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.navigation3.DestinationScope
import app.navigation4.DestinationEntry
import navigation2.Destination
import navigation2.Direction

object PermissionScreen : AppDestination<Unit>, Destination<Unit>, Direction {
    override val route: String
        get() = routeName
    override val routeName: String
        get() = "permission_"
    override val arguments: List<NamedNavArgument>
        get() = listOf()

    /**
     * Returns Unit for any bundle, null included, because no arguments are declared.
     */
    override fun parseArguments(bundle: Bundle?) = Unit

    @Composable
    override fun composeContent(entry: DestinationEntry<Unit>, content: @Composable (DestinationScope<Unit>) -> Unit) {
        app.settings.PermissionScreen(
            navHostController = entry.navController
        )
    }
}
