/*
 * Shows the back-click interstitial when invoked. The context must be an Activity or the cast
 * throws. The back stack is popped by NavigateBackAction only after the ad's lifecycle completes.
 */
package training.player

import android.app.Activity
import android.content.Context
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk
import kotlin.jvm.internal.Lambda

internal class BackInterstitialAction(
    private val context: Context,
    private val navController: NavigationActions
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val placement = AdsSdk.getPlacement("scTraininghome_Back_CLICK").interstitial()
        placement.show(
            activity = context as Activity,
            onLifecycleCompleted = NavigateBackAction(navController)
        )
    }
}
