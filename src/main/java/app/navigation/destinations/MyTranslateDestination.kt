/*
 * Binds the argument-free route "my_translate_" to the my_translate_ composable, which receives
 * entry.route. The object is its own Destination and Direction, so navigating here needs no route
 * construction, and parseArguments discards the bundle.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.navigation4.DestinationEntry
import app.navigation3.DestinationScope
import com.example.lannenix.ui.screen.translate.mytranslate.my_translate_
import navigation2.Destination
import navigation2.Direction

object MyTranslateDestination : AppDestination<Unit>, Destination<Unit>, Direction {
    override val routeName = "my_translate_"
    override val route: String = routeName
    override fun parseArguments(bundle: Bundle?) = Unit
    override val arguments = emptyList<NamedNavArgument>()

    @Composable
    override fun composeContent(
        entry: DestinationEntry<Unit>,
        dependenciesContainerBuilder: @Composable DestinationScope<Unit>.() -> Unit,
    ) {
        // dependenciesContainerBuilder is not called, so no dependency scope exists for this
        // screen.
        my_translate_(entry.route)
    }

    override fun reset() {
    }

    override fun release() {
    }
}
