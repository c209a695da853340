package training.player

import android.app.Activity
import android.content.Context
import app.model.TrainingProgram
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk
import kotlin.jvm.internal.Lambda

internal class FinishInterstitialAction(

    private val context: Context,

    private val trainingProgram: TrainingProgram,

    private val navController: NavigationActions

) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {

        // Saving completion and returning to the program list happen only in onLifecycleCompleted.
        // The context must be an Activity.
        val finishAd = AdsSdk.getPlacement("scFinishTrain_Finish_CLICK").interstitial()

        finishAd.show(context as Activity, onLifecycleCompleted = FinishTrainingAction(context, trainingProgram, navController))

    }

}
