/*
 * Turns the ad loader's completion callback into navigation: whatever AdLifecycleEvent it is
 * given, it opens the incoming pet call route built from the chosen contact.
 */
package app.fakecall.tabs

import android.content.Context
import ads.core.AdLifecycleEvent
import app.model.Contact
import app.navigation3.NavigationActions
import app.navigation.destinations.IncomingPetCallDestination
import routing.navigateTo

class ItemChosenAction (
    private val context: Context,
    private val item: Contact,
    private val navController: NavigationActions
) : (AdLifecycleEvent) -> Unit {
    override fun invoke(it: AdLifecycleEvent) {
        navController.navigateTo(context, IncomingPetCallDestination.createRoute(item))
    }
}
