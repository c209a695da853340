/*
 * Routes to TranslateResultScreen through "translate_result_/{sound}", which carries one
 * SoundModel. SoundModelType both declares how the argument is typed and decodes it from the
 * bundle in parseArguments. composeContent passes entry.route and the decoded sound to the screen.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.example.lannenix.data.model.sound.SoundModel
import com.example.lannenix.ui.screen.translate.translate.abtesting.v2.TranslateResultScreen
import app.navigation4.DestinationEntry
import app.navigation3.DestinationScope
import navtypes.SoundModelType

/**
 * [Destination] for [TranslateResultScreen] screen.
 */
object TranslateResultDestination : AppDestination<TranslateResultDestination.NavArgs> {
    private const val PATH = "translate_result_"

    override val routeName: String = "$PATH"

    /**
     * routeName is simply PATH, so the full template reads "translate_result_/{sound}". The
     * placeholder must stay in step with the "sound" key.
     */
    override val route: String = "$routeName/{sound}"

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("sound") {
            type = SoundModelType
        },
    )

    /**
     * If the bundle is null or holds no decodable "sound", a RuntimeException is thrown instead of
     * the screen receiving a missing model.
     */
    override fun parseArguments(bundle: Bundle?) = NavArgs(
        sound = SoundModelType.fromBundle(bundle, "sound")
            ?: throw RuntimeException("'sound' argument is mandatory, but was not present!"),
    )

    @Composable
    override fun composeContent(
        entry: DestinationEntry<NavArgs>,
        dependenciesContainerBuilder: @Composable DestinationScope<NavArgs>.() -> Unit,
    ) {
        TranslateResultScreen(
            navController = entry.route,
            sound = entry.args.sound,
        )
    }

    data class NavArgs(
        val sound: SoundModel,
    )
}
