/*
 * Handles a chosen star rating by logging one tracking event for every rating, then branching on
 * the value.
 */
package app.settings

import android.content.Context
import androidx.navigation.NavController
import app.util.RatingUtils
import tracking.AdTracking

class RateClick(
    private val context: Context,
    private val navController: NavController,
) : (Int) -> Unit {
    override fun invoke(rate: Int) {
        AdTracking.track("popRate_CLICK_Rated")
        // Only 5 or above opens the store; a rating of 4, for example, goes to handleLowRating.
        if (rate >= 5) {
            RatingUtils.openStore(context)
        } else {
            navController.handleLowRating(context)
        }

    }
}
