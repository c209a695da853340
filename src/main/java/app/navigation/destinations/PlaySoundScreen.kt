/*
 * Carries a whole SoundModel in the route path. createRoute serializes the model with
 * SoundModelType, URL-encodes it and appends it as a path segment. The navigation library matches
 * that segment against the {soundModel} placeholder using the declared argument type.
 * parseArguments then reads the model back from the bundle, and composeContent passes it to the
 * play screen. This object is not itself a Direction, unlike the argument-free destinations, so
 * navigation here goes through createRoute.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.navigation3.DestinationScope
import app.navigation4.DestinationEntry
import navtypes.SoundModelType
import com.example.lannenix.data.model.sound.SoundModel
import com.example.lannenix.ui.screen.sound.soundplayer.play_sound_
import app.util.encoding.UrlCodec
import routing.directionOf
import navigation2.Direction

object PlaySoundScreen : AppDestination<PlaySoundScreen.NavArgs> {
    override val routeName: String
        get() = "play_sound_"
    // Route pattern with the encoded sound model as path segment
    override val route: String = "$routeName/{soundModel}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(name = "soundModel") {
                type = SoundModelType
            })

    data class NavArgs(val soundModel: SoundModel)

    /**
     * Throws when the bundle is null or lacks soundModel, since the path argument is mandatory and
     * has no default.
     */
    override fun parseArguments(bundle: Bundle?): NavArgs {
        return NavArgs(
            soundModel = SoundModelType.fromBundle(bundle, "soundModel")
                ?: throw RuntimeException("'soundModel' argument is mandatory, but was not present!")
        )
    }

    @Composable
    override fun composeContent(entry: DestinationEntry<NavArgs>, content: @Composable (DestinationScope<NavArgs>) -> Unit) {
        // The cast holds only when the entry's args were built by this destination's
        // parseArguments.
        val args = entry.args as NavArgs
        play_sound_(entry.route,
            entry.navController,
            args.soundModel
        )
    }

    // Navigation functions
    fun createRoute(soundModel: SoundModel): Direction {
        // The serialized value may contain characters such as slashes or question marks. Encoding
        // keeps it a single path segment so the route still matches.
        return directionOf("$routeName/${UrlCodec.encodeUri(SoundModelType.serializeAsValue(soundModel))}")
    }
}
