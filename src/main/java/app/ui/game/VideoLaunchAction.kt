/*
 * Ad event callback that opens the video training screen for its lesson on every event it
 * receives, whatever the event type, and writes no stored preferences.
 */
package app.ui.game

import ads.core.AdLifecycleEvent
import android.content.Context
import app.video.VideoModel
import app.navigation.destinations.VideoTrainingDestination
import routing.navigateTo
import app.navigation3.NavigationActions

internal class VideoLaunchAction(
    private val context: Context,
    private val lesson: app.video.VideoModel,
    private val navController: app.navigation3.NavigationActions,
) : (AdLifecycleEvent) -> Unit {
    override fun invoke(p1: AdLifecycleEvent) {
        navController.navigateTo(
            context,
            route = VideoTrainingDestination.createRoute(
                lesson
            )
        )
    }
}
