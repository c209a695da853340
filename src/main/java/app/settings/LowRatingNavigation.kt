/*
 * Opens the feedback route and keeps a failed navigation from propagating.
 */
package app.settings

import android.content.Context
import android.util.Log
import androidx.navigation.NavController
import app.navigation.destinations.FeedBackDestination

/**
 * Opens the feedback form, where a rating under five stars and the Feedback row lead. A graph
 * without it is logged instead of crashing the screen that asked.
 */
fun NavController.handleLowRating(context: Context) {
    try {
        // navigate throws IllegalArgumentException when the route is not in the current graph.
        // That is caught and logged under the caller's class name.
        navigate(FeedBackDestination.route)
    } catch (e: IllegalArgumentException) {
        Log.e("Navigation", "${context.javaClass.simpleName} cannot open ${FeedBackDestination.route}", e)
    }
}
