/*
 * Runs after the done interstitial completes and navigates to "training_complete_/" followed by
 * the program. The program is serialized with TrainingProgramNavType and then URI-encoded.
 */
package training.player

import android.content.Context
import ads.core.AdLifecycleEvent
import app.navigation3.navigateWithTryCatch
import navtypes.TrainingProgramNavType
import app.model.TrainingProgram
import app.navigation3.NavigationActions
import routing.directionOf
import app.util.encoding.UrlCodec
import kotlin.jvm.internal.Lambda

internal class TrainingCompleteAction(
    private val context: Context,
    private val trainingProgram: TrainingProgram,
    private val navController: NavigationActions
) : Lambda<Unit>(1), Function1<AdLifecycleEvent, Unit> {
    override fun invoke(it: AdLifecycleEvent) {
        navController.navigateWithTryCatch(
            context,
            directionOf(
                "training_complete_/" + UrlCodec.encodeUri(
                    TrainingProgramNavType.serializeAsValue(trainingProgram)
                )
            )
        )
    }
}
