/*
 * Handles the accept button: it stops the ringtone if there is one, then shows the interstitial
 * for the accept placement with StartVideoCallAction as its onLifecycleCompleted callback. The
 * context must be an Activity, or the cast throws.
 */
package app.fakecall

import android.app.Activity
import android.content.Context
import android.media.Ringtone
import app.model.Contact
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk

class AcceptCallAction(
    private val ringtone: Ringtone?,
    private val context: Context,
    private val navigator: NavigationActions,
    private val contact: Contact
) : () -> Unit {

    override fun invoke() {
        ringtone?.stop()

        AdsSdk
            .getPlacement("scIncomingPetCall_CLICK_Accept")
            .interstitial()
            .show(
                context as Activity,
                onLifecycleCompleted = StartVideoCallAction(context, contact, navigator)
            )
    }
}
