/*
 * Routes to videoTraining through "video_training_/{video}", carrying a single VideoModel.
 * createRoute builds the concrete path, and VideoModelType, declared as the argument type, decodes
 * it back in parseArguments. The serialization and the key name "video" must agree on both sides.
 * composeContent passes entry.route and the parsed video to videoTraining.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.util.encoding.UrlCodec
import app.ui.game.videoTraining
import navigation2.Direction
import app.navigation4.DestinationEntry
import app.navigation3.DestinationScope
import navtypes.VideoModelType
import routing.directionOf
import app.video.VideoModel

/**
 * [Destination] for [videoTraining] screen.
 */
object VideoTrainingDestination : AppDestination<VideoTrainingDestination.NavArgs> {
    private const val PATH = "video_training_"

    /**
     * The video is serialized with VideoModelType.serializeAsValue and passed through
     * UrlCodec.encodeUri. It then fills the one segment after "video_training_/", matching the
     * {video} placeholder.
     */
    fun createRoute(video: VideoModel): Direction {
        return directionOf(route = "$PATH/${UrlCodec.encodeUri(VideoModelType.serializeAsValue(video))}")
    }

    override val routeName: String = "$PATH"

    /**
     * routeName is PATH, so this template and createRoute share the "video_training_/" prefix.
     */
    override val route: String = "$routeName/{video}"

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("video") {
            type = VideoModelType
        },
    )

    /**
     * A null bundle, or a bundle with no decodable "video", throws a RuntimeException instead of
     * producing NavArgs.
     */
    override fun parseArguments(bundle: Bundle?) = NavArgs(
        video = VideoModelType.fromBundle(bundle, "video")
            ?: throw RuntimeException("'video' argument is mandatory, but was not present!"),
    )

    @Composable
    override fun composeContent(
        entry: DestinationEntry<NavArgs>,
        dependenciesContainerBuilder: @Composable DestinationScope<NavArgs>.() -> Unit,
    ) {
        videoTraining(
            navController = entry.route,
            video = entry.args.video,
        )
    }

    data class NavArgs(
        val video: VideoModel,
    )
}
