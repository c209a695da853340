/*
 * Maps the argument-free route "fake_call_" to FakeCallScreen and passes the screen entry.route.
 * The object is its own Destination and Direction, so the object itself serves as the navigation
 * target and no route has to be built.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.navigation4.DestinationEntry
import app.navigation3.DestinationScope
import com.example.lannenix.ui.screen.fakecall.FakeCallScreen
import navigation2.Destination
import navigation2.Direction

object FakeCallDestination : AppDestination<Unit>, Destination<Unit>, Direction {
    override val routeName = "fake_call_"
    override val route: String = routeName
    /**
     * The bundle is ignored, so a null or empty bundle parses without error.
     */
    override fun parseArguments(bundle: Bundle?) = Unit
    override val arguments = emptyList<NamedNavArgument>()

    @Composable
    override fun composeContent(
        entry: DestinationEntry<Unit>,
        dependenciesContainerBuilder: @Composable DestinationScope<Unit>.() -> Unit,
    ) {
        FakeCallScreen(entry.route)
    }

    override fun reset() {
    }

    override fun release() {
    }
}
