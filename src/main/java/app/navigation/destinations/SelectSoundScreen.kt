/*
 * Argument-free destination for the sound picker. The route is the bare route name, and the object
 * is also the Direction used to navigate here. composeContent renders the soundpicker package's
 * SelectSoundScreen without using the content lambda.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.navigation3.DestinationScope
import app.navigation4.DestinationEntry
import navigation2.Destination
import navigation2.Direction

object SelectSoundScreen : AppDestination<Unit>, Destination<Unit>, Direction {
    override val route: String
        get() = routeName
    override val routeName: String
        get() = "select_sound_"
    override val arguments: List<NamedNavArgument>
        get() = listOf()

    /**
     * Unit result, because the empty argument list leaves nothing to read.
     */
    override fun parseArguments(bundle: Bundle?) = Unit

    @Composable
    override fun composeContent(entry: DestinationEntry<Unit>, content: @Composable (DestinationScope<Unit>) -> Unit) {
        com.example.lannenix.ui.screen.sound.soundpicker.SelectSoundScreen(
            navController = entry.route
        )
    }
}
