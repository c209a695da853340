/*
 * On decline, stops the ringtone and increments a counter shared by every instance. It then either
 * opens the end-call route at once or shows an interstitial whose completion handler takes over.
 */
package app.fakecall

import ads.fullscreen.FullscreenAdLoader
import android.app.Activity
import android.content.Context
import android.media.Ringtone
import app.model.Contact
import app.navigation.destinations.EndCallDestination
import app.navigation3.NavigationActions
import routing.navigateTo
import haki.tracker.AdsSdk

/**
 * Shared by all instances. Declines 1 and 2 navigate straight away, decline 3 shows the ad, and
 * the pattern repeats at 6, 9 and so on.
 */
internal var endCallClickCount = 0

internal class DeclineCallAction(
    private val ringtone: Ringtone?,
    private val context: Context,
    private val navController: NavigationActions,
    private val model: Contact,
) : () -> Unit {
    override fun invoke() {
        ringtone?.stop()
        endCallClickCount++
        val placement = AdsSdk.getPlacement("scIncomingPetCall_CLICK_Decline")
        // Every third decline shows an interstitial before leaving the screen
        if (endCallClickCount % 3 == 0) {
            val adLoader = placement.interstitial()
            FullscreenAdLoader.show(
                ad = adLoader,
                activity = context as Activity,
                onComplete = VideoCallEndDismissHandler(context, model, navController),
            )
        } else {
            navController.navigateTo(context, EndCallDestination.createRoute(model))
        }
    }
}
