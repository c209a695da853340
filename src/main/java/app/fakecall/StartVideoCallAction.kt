package app.fakecall

import android.content.Context
import app.model.Contact
import app.navigation3.NavigationActions
import app.util.encoding.UrlCodec
import app.navigation3.navigateWithTryCatch
import navtypes.ContactType
import routing.directionOf

class StartVideoCallAction(
    private val context: Context,
    private val contact: Contact,
    private val navigator: NavigationActions
) : (AdLifecycleEvent) -> Unit {

    /**
     * The event is ignored, so any delivered ad event leads to the call screen.
     */
    override fun invoke(event: AdLifecycleEvent) {
        // The serialized contact is encoded before it is appended as the route argument.
        val returnTo = UrlCodec.encodeUri(ContactType.serializeAsValue(contact))

        navigator.navigateWithTryCatch(
            context,
            directionOf("video_call_/" + returnTo)
        )
    }
}
