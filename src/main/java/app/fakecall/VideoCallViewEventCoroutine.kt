package app.fakecall

import android.content.Context
import app.model.Contact
import app.navigation3.NavigationActions

/**
 * The video call's red button: ends the call into the end-call screen, as a declined call does
 * (no ringtone rings here).
 */
class VideoCallViewEventCoroutine(
    context: Context,
    contact: Contact,
    navigator: NavigationActions
) : () -> Unit by DeclineCallAction(null, context, navigator, contact)
