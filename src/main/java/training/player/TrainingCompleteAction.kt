package training.player

import android.content.Context
import app.adevents.AdLifecycleEvent
import app.extensions.navigateWithTryCatch
import app.json.JsonAdapters
import app.model.TrainingProgram
import app.navigation3.NavigationActions
import app.routing.routeOf
import app.util.encoding.UrlCodec
import kotlin.jvm.internal.Lambda

internal class TrainingCompleteAction(
    private val context: Context,
    private val trainingProgram: TrainingProgram,
    private val navController: NavigationActions
) : Lambda<Unit>(1), Function1<AdLifecycleEvent, Unit> {
    override fun invoke(it: AdLifecycleEvent) {
        // The program travels as URI-encoded JSON inside the route path, so any character is safe
        // in the segment. The event's kind is ignored.
        navController.navigateWithTryCatch(
            context,
            routeOf(
                "training_complete_/" + UrlCodec.encodeUri(
                    JsonAdapters.trainingProgram.toJson(trainingProgram)
                )
            )
        )
    }
}
