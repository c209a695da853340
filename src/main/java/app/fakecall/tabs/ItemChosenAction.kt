package app.fakecall.tabs

import android.content.Context
import ads.AdShowResult
import app.model.Contact
import app.navigation3.NavigationActions
import app.navigation.destinations.IncomingPetCallDestination

class ItemChosenAction (
    private val context: Context,
    private val item: Contact,
    private val navController: NavigationActions
) : (AdShowResult) -> Unit {
    /**
     * Opens the incoming call for this contact whatever the ad result is; the result is ignored.
     */
    override fun invoke(it: AdShowResult) {
        navigateTo(navController, context, IncomingPetCallDestination.createRoute(item))
    }
}
