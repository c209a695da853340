package training.player

import android.app.Activity
import android.content.Context
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk
import kotlin.jvm.internal.Lambda

internal class RetryInterstitialAction(
    private val context: Context,
    private val navController: NavigationActions
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Retry goes back only from onLifecycleCompleted. The context must be an Activity for the
        // cast.
        val placement = AdsSdk.getPlacement("scFinishTrain_Retry_CLICK").interstitial()
        placement.show(
            context as Activity,
            onLifecycleCompleted = RetryTrainingAction(navController)
        )
    }
}
