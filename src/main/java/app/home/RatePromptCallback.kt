/*
 * Handles the star value from the home rating dialog by logging the tap first. A rating of 5 or
 * more opens the store and anything lower navigates to the feedback destination, so 5 opens the
 * store and 4 goes to feedback.
 */
package app.home

import android.content.Context
import app.navigation.destinations.FeedBackDestination
import app.navigation3.NavigationActions
import routing.navigateTo
import app.util.RatingUtils
import tracking.AdTracking as AppLogs

class RatePromptCallback(private val context: Context, private val navController: NavigationActions) : (Int) -> Unit {
    override fun invoke(star: Int) {
        AppLogs.trackEvent("scHome_CLICK_Rated")
        if (star >= 5) {
            RatingUtils.openStore(context)
        } else {
            navController.navigateTo(context, FeedBackDestination)
        }
    }
}
