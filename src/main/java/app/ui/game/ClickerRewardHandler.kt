/*
 * Ad event callback that, once an ad is shown or has failed, drops the lesson from the stored
 * reward set and opens its video training screen.
 */
package app.ui.game

import ads.core.AdLifecycleEvent
import android.content.Context
import app.video.VideoModel
import app.navigation.destinations.VideoTrainingDestination
import routing.navigateTo
import app.navigation3.NavigationActions
import app.preferences.AppPreferences

internal class ClickerRewardHandler(
    private val context: Context,
    private val lesson: app.video.VideoModel,
    private val navController: app.navigation3.NavigationActions,
) : (AdLifecycleEvent) -> Unit {
    override fun invoke(p1: AdLifecycleEvent) {
        // Every other ad event is ignored, leaving preferences and navigation untouched.
        if (p1 !is AdLifecycleEvent.AdFailed && p1 !is AdLifecycleEvent.AdShown) return
        val idVideo = lesson.idVideo
        val previousSet = AppPreferences.videoTrainingReward
        // With nothing stored, newSet stays null and null is written back.
        val newSet = previousSet?.toMutableSet()?.apply {
            remove(idVideo)
        }
        AppPreferences.videoTrainingReward = newSet
        navController.navigateTo(
            context,
            route = VideoTrainingDestination.createRoute(
                lesson
            )
        )
    }
}
