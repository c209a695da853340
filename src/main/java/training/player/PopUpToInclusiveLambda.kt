/*
 * Marks a popUpTo as inclusive, so the target destination is removed as well;
 * NavigateWithTryCatchLambda uses it.
 */
package training.player

import androidx.navigation.PopUpToBuilder
import kotlin.jvm.internal.Lambda

/**
 * Popup To Inclusive Lambda
 */
internal object PopUpToInclusiveLambda : Lambda<Unit>(1), Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
