/*
 * Binds the argument-free route "game_" to the showGame composable and passes it the entry's route
 * string. The object is its own Destination and Direction, so it needs no route builder, and
 * parseArguments yields Unit whatever the bundle holds.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.game.ui.showGame
import app.navigation4.DestinationEntry
import app.navigation3.DestinationScope
import navigation2.Destination
import navigation2.Direction

object GameDestination : AppDestination<Unit>, Destination<Unit>, Direction {
    override val routeName = "game_"
    override val route: String = routeName
    override fun parseArguments(bundle: Bundle?) = Unit
    override val arguments = emptyList<NamedNavArgument>()

    @androidx.compose.runtime.Composable
    override fun composeContent(
        entry: DestinationEntry<Unit>,
        dependenciesContainerBuilder: @Composable DestinationScope<Unit>.() -> Unit,
    ) {
        showGame(entry.route)
    }

    /**
     * No-op: the object keeps no mutable state to clear.
     */
    override fun reset() {
    }

    override fun release() {
    }
}
