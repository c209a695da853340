/*
 * Argument-free destination for the record screen in the translate package. The route equals the
 * route name, the object doubles as its own Direction, and composeContent renders that screen
 * directly without using the content lambda.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.navigation3.DestinationScope
import app.navigation4.DestinationEntry
import navigation2.Destination
import navigation2.Direction

object RecordScreen : AppDestination<Unit>, Destination<Unit>, Direction {
    override val route: String
        get() = routeName
    override val routeName: String
        get() = "record_"

    override val arguments: List<NamedNavArgument>
        get() = listOf()

    /**
     * Nothing to parse, since the argument list is empty.
     */
    override fun parseArguments(bundle: Bundle?) = Unit

    @Composable
    override fun composeContent(entry: DestinationEntry<Unit>, content: @Composable (DestinationScope<Unit>) -> Unit) {
        com.example.lannenix.ui.screen.translate.record.RecordScreen(
            navController = entry.route
        )
    }
}
