/*
 * Takes the saved path, builds the follow-up navigation action from it and shows the placement's
 * interstitial, so navigation happens only when the ad lifecycle completes.
 */
package translate2

import android.app.Activity
import android.content.Context
import app.navigation3.NavigationActions
import dev.norletor.haki.controller.placement.Placement

class ShowInterstitialAd(
    private val placement: Placement,
    private val context: Context,
    private val navController: NavigationActions
) : (String) -> Unit {
    override fun invoke(savePath: String) {
        val saveAction = SaveTranslateAction(navController, context, savePath)

        // The context must be an Activity, or the cast throws ClassCastException before show is
        // called.
        placement.interstitial().show(
            activity = context as Activity,
            onLifecycleCompleted = saveAction
        )
    }
}
