/*
 * Argument-free destination for the settings screen. Because the route is just the route name, the
 * object can be handed to navigation directly as a Direction.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.navigation3.DestinationScope
import app.navigation4.DestinationEntry
import navigation2.Destination
import navigation2.Direction

object SettingScreen : AppDestination<Unit>, Destination<Unit>, Direction {
    override val route: String
        get() = routeName
    override val routeName: String
        get() = "setting_"
    override val arguments: List<NamedNavArgument>
        get() = listOf()

    /**
     * Returns Unit whatever the bundle, including null, since no arguments are declared.
     */
    override fun parseArguments(bundle: Bundle?) = Unit

    @Composable
    override fun composeContent(entry: DestinationEntry<Unit>, content: @Composable (DestinationScope<Unit>) -> Unit) {
        app.settings.SettingScreen(
            navController = entry.navController
        )
    }
}
