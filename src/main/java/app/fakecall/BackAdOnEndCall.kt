/*
 * Shows the end-call back interstitial and passes NavigateAction to the ad loader as its
 * completion callback, so this class can go wherever a () -> Unit is expected.
 */
package app.fakecall

import android.app.Activity
import android.content.Context
import app.navigation3.NavigationActions
import ads.fullscreen.FullscreenAdLoader
import haki.tracker.AdsSdk

class BackAdOnEndCall(
    val context: Context,
    val navigator: NavigationActions

) : () -> Unit {
    override fun invoke() {
        val placement = AdsSdk.getPlacement("scEndCall_BACK").interstitial()
        // The context is cast to Activity here, so an instance built with a non-Activity context
        // throws when invoked.
        FullscreenAdLoader.show(
            ad = placement,
            activity = context as Activity,
            onComplete = NavigateAction(context, navigator)
        )
    }


}
