/*
 * Binds the argument-free route "whistle_introduce_" to WhistleIntroScreen, which receives
 * entry.route. The object is itself a Direction and Destination, so callers navigate to it
 * directly, and parseArguments returns Unit for any bundle, null included.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.navigation4.DestinationEntry
import app.navigation3.DestinationScope
import app.ui.game.WhistleIntroScreen
import navigation2.Destination
import navigation2.Direction

object WhistleIntroDestination : AppDestination<Unit>, Destination<Unit>, Direction {
    override val routeName = "whistle_introduce_"
    override val route: String = routeName
    override fun parseArguments(bundle: Bundle?) = Unit
    override val arguments = emptyList<NamedNavArgument>()

    @Composable
    override fun composeContent(
        entry: DestinationEntry<Unit>,
        dependenciesContainerBuilder: @Composable DestinationScope<Unit>.() -> Unit,
    ) {
        WhistleIntroScreen(entry.route)
    }

    /**
     * No-op, like release below: the object holds only immutable values.
     */
    override fun reset() {
    }

    override fun release() {
    }
}
