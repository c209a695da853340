/*
 * Navigation options for returning to the program list: clear the stack through
 * TrainingProgramsRoute inclusive, then launch single-top so no duplicate copy sits on top.
 */
package training.player

import androidx.navigation.NavOptionsBuilder
import app.navigation.destinations.TrainingProgramsRoute
import kotlin.jvm.internal.Lambda

internal object NavigateWithTryCatchLambda : Lambda<Unit>(1), Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigateWithTryCatch: NavOptionsBuilder) {
        navigateWithTryCatch.popUpTo(TrainingProgramsRoute.route, PopUpToInclusiveLambda)
        navigateWithTryCatch.launchSingleTop = true
    }
}
