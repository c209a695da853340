/*
 * Binds the fixed route "translate_" to TranslateV2Content and takes no arguments. Because the
 * object also implements Direction, it can be used directly as a navigation target. composeContent
 * passes entry.route to the screen as its navController.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import navigation2.Destination
import navigation2.Direction
import app.navigation4.DestinationEntry
import app.navigation3.DestinationScope
import translate.TranslateV2Content

/**
 * [Destination] of [TranslateV2Content].
 */
object TranslateDestination : AppDestination<Unit>, Destination<Unit>, Direction {

    override val routeName: String = "translate_"

    override val route: String = "translate_"

    override val arguments: List<NamedNavArgument> = emptyList()

    /**
     * No argument is ever read, so a null or empty bundle gives Unit all the same.
     */
    override fun parseArguments(bundle: Bundle?) = Unit

    @Composable
    override fun composeContent(
        entry: DestinationEntry<Unit>,
        dependenciesContainerBuilder: @Composable DestinationScope<Unit>.() -> Unit,
    ) {
        TranslateV2Content(navController = entry.route)
    }
}
