/*
 * Ad lifecycle callback that ignores its event and navigates to the route VideoCallDestination
 * builds from the contact. AcceptCallAction uses it as the ad's completion handler.
 */
package app.fakecall

import android.content.Context
import ads.core.AdLifecycleEvent
import app.model.Contact
import app.navigation.destinations.VideoCallDestination
import app.navigation3.NavigationActions
import app.navigation3.navigateWithTryCatch

class StartVideoCallAction(
    private val context: Context,
    private val contact: Contact,
    private val navigator: NavigationActions
) : (AdLifecycleEvent) -> Unit {

    override fun invoke(event: AdLifecycleEvent) {
        navigator.navigateWithTryCatch(context, VideoCallDestination.createRoute(contact))
    }
}
