package navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.navigation3.DestinationScope
import app.navigation4.DestinationEntry
import navigation.NamedArgument

interface Destination<T>: Route {
    /**
     * Returns null when the bundle does not yield a T, which is why the entry and scope below are
     * typed T?.
     */
    fun parseArguments(args: Bundle): T?
    override val route: String
    fun getRouteName(): String
    fun getArguments(): List<NamedArgument>?
    fun release()
    fun reset()
    @Composable
    fun composeContent(
        entry: DestinationEntry<T?>,
        content: @Composable (DestinationScope<T?>) -> Unit
    )
}
