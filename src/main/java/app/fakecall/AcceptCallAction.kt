package app.fakecall

import android.app.Activity
import android.content.Context
import android.media.Ringtone
import app.model.Contact
import app.navigation3.NavigationActions

class AcceptCallAction(
    private val ringtone: Ringtone?,
    private val context: Context,
    private val navigator: NavigationActions,
    private val contact: Contact
) : () -> Unit {

    /**
     * Stops ringing before the ad appears, so the ad does not play over the ringtone.
     */
    override fun invoke() {
        ringtone?.stop()

        AdsClient
            .placement("scIncomingPetCall_CLICK_Accept")
            .interstitial()
            .show(
                context as Activity,
                listener = StartVideoCallAction(context, contact, navigator)
            )
    }
}
