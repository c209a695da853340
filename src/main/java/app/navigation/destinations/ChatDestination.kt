/*
 * Binds the fixed route "chat_" to the chat composable. There are no navigation arguments, so
 * parsing always yields Unit. Because the object is also a Direction, it can be passed wherever a
 * Direction is expected, with no route to build.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.chat.chat
import navigation2.Destination
import navigation2.Direction
import app.navigation4.DestinationEntry
import app.navigation3.DestinationScope

/**
 * [Destination] of [chat].
 */
object ChatDestination : AppDestination<Unit>, Destination<Unit>, Direction {

    override val routeName: String = "chat_"

    override val route: String = "chat_"

    override val arguments: List<NamedNavArgument> = emptyList()

    /**
     * The bundle, null included, is never read, since there is nothing to extract.
     */
    override fun parseArguments(bundle: Bundle?) = Unit

    @Composable
    override fun composeContent(
        entry: DestinationEntry<Unit>,
        dependenciesContainerBuilder: @Composable DestinationScope<Unit>.() -> Unit,
    ) {
        chat(navController = entry.route)
    }
}
