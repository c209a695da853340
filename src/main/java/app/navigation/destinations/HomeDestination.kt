/*
 * Binds the argument-free route "home_" to HomeScreen and hands the screen entry.route. The object
 * doubles as Destination and Direction, so one singleton describes the graph entry and serves as
 * the navigation target.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.home.HomeScreen
import app.navigation4.DestinationEntry
import app.navigation3.DestinationScope
import navigation2.Destination
import navigation2.Direction

object HomeDestination: AppDestination<Unit>, Destination<Unit>, Direction {
    override val routeName = "home_"
    override val route: String = routeName
    /**
     * Nothing is read from the bundle, which may be null.
     */
    override fun parseArguments(bundle: Bundle?) = Unit
    override val arguments = emptyList<NamedNavArgument>()

    @Composable
    override fun composeContent(
        entry: DestinationEntry<Unit>,
        dependenciesContainerBuilder: @Composable DestinationScope<Unit>.() -> Unit,
    ) {
        HomeScreen(entry.route)
    }

    override fun reset() {
    }

    override fun release() {
    }
}
