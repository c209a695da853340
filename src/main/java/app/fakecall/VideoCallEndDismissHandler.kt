/*
 * Ignores the kind of event, so AdShown and AdFailed both lead to the end-call route built from
 * the contact, with the context passed along to navigateTo.
 */
package app.fakecall

import android.content.Context
import ads.core.AdLifecycleEvent
import app.model.Contact
import app.navigation.destinations.EndCallDestination
import app.navigation3.NavigationActions
import routing.navigateTo

/**
 * Opens the end-call screen for [contact] once the decline ad is over, whatever its outcome.
 */
class VideoCallEndDismissHandler(
    private val context: Context,
    private val contact: Contact,
    private val navigator: NavigationActions
) : (AdLifecycleEvent) -> Unit {
    override fun invoke(event: AdLifecycleEvent) {
        navigator.navigateTo(context, EndCallDestination.createRoute(contact))
    }
}
