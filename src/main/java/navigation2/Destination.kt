/*
 * Describes a navigation destination that parses a Bundle into a typed argument value T and
 * composes its content from a DestinationEntry<T>.
 */
package navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.navigation3.DestinationScope
import androidx.navigation.NamedNavArgument
import app.navigation4.DestinationEntry

interface Destination<T>: Route {
    /**
     * Throws when a mandatory argument is missing from the bundle.
     */
    fun parseArguments(bundle: Bundle?): T
    override val route: String
    val routeName: String
    val arguments: List<NamedNavArgument>
    /**
     * release and reset do nothing by default, so implementers override only the hooks they need.
     */
    fun release() {}
    fun reset() {}
    @Composable
    fun composeContent(
        entry: DestinationEntry<T>,
        dependenciesContainerBuilder: @Composable DestinationScope<T>.() -> Unit
    )
}
