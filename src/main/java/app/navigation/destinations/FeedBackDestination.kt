/*
 * Registers the argument-free route "feed_back_" and renders FeedbackScreen for it. The object is
 * its own Destination and Direction. Unlike the screens that take entry.route, this one hands the
 * screen the entry's navController.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.navigation4.DestinationEntry
import app.navigation3.DestinationScope
import app.settings.FeedbackScreen
import navigation2.Destination
import navigation2.Direction

object FeedBackDestination : AppDestination<Unit>, Destination<Unit>, Direction {
    override val routeName = "feed_back_"
    override val route: String = routeName
    override fun parseArguments(bundle: Bundle?) = Unit
    override val arguments = emptyList<NamedNavArgument>()

    @Composable
    override fun composeContent(
        entry: DestinationEntry<Unit>,
        dependenciesContainerBuilder: @Composable DestinationScope<Unit>.() -> Unit,
    ) {
        // The dependency builder is never invoked, so no scope is populated for this screen.
        FeedbackScreen(entry.navController)
    }

    override fun reset() {
    }

    override fun release() {
    }
}
