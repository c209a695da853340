/*
 * Shows the back placement's interstitial and navigates when the ad completes, through
 * VideoCallEndDismissHandler.
 */
package app.fakecall

import android.app.Activity
import android.content.Context
import app.model.Contact
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk

/**
 * System back on the video call: shows the "scVideoCall_BACK" interstitial, then ends the call
 * into the end-call screen.
 */
class VideoCallBackAdAction(
    private val context: Context,
    private val contact: Contact,
    private val navigator: NavigationActions
) : () -> Unit {
    override fun invoke() {
        // The cast requires the context to be an Activity. Navigation waits for the ad's
        // completion event rather than happening right away.
        AdsSdk.getPlacement("scVideoCall_BACK").interstitial().show(
            context as Activity,
            onLifecycleCompleted = VideoCallEndDismissHandler(context, contact, navigator)
        )
    }
}
