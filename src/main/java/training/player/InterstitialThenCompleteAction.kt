/*
 * Shows the done-exercise interstitial when invoked. It hands the context, program and navigation
 * controller to TrainingCompleteAction, which opens the completion screen after the ad.
 */
package training.player

import android.app.Activity
import android.content.Context
import app.model.TrainingProgram
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk
import kotlin.jvm.internal.Lambda

internal class InterstitialThenCompleteAction(
    private val context: Context,
    private val trainingProgram: TrainingProgram,
    private val navController: NavigationActions
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val ad = AdsSdk.getPlacement("scVideoTraining_DoneEx_CLICK").interstitial()
        // A non-Activity context throws ClassCastException here, after the placement lookup but
        // before show is called.
        val activity = context as Activity
        val placement = ad
        // The completion route opens only from the ad's onLifecycleCompleted callback, not right
        // after show.
        placement.show(
            activity = activity,
            onLifecycleCompleted = TrainingCompleteAction(context, trainingProgram, navController)
        )
    }
}
