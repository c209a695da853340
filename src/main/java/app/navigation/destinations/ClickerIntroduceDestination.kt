/*
 * Binds the fixed route "clicker_introduce_" to the clicker_introduce_ composable. It declares no
 * arguments, so parsing returns Unit. The object also implements Direction, so it can stand in
 * directly as the navigation target. Its content hands entry.route on as the navController
 * parameter.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.ui.game.clicker_introduce_
import navigation2.Destination
import navigation2.Direction
import app.navigation4.DestinationEntry
import app.navigation3.DestinationScope

/**
 * [Destination] of [clicker_introduce_].
 */
object ClickerIntroduceDestination : AppDestination<Unit>, Destination<Unit>, Direction {

    override val routeName: String = "clicker_introduce_"

    override val route: String = "clicker_introduce_"

    override val arguments: List<NamedNavArgument> = emptyList()

    /**
     * Whatever bundle arrives, including null, is ignored and Unit is returned.
     */
    override fun parseArguments(bundle: Bundle?) = Unit

    @Composable
    override fun composeContent(
        entry: DestinationEntry<Unit>,
        dependenciesContainerBuilder: @Composable DestinationScope<Unit>.() -> Unit,
    ) {
        clicker_introduce_(navController = entry.route)
    }
}
