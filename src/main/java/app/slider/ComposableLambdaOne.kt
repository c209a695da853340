/*
 * Compose body that calls v0_2.b with the accent colour, unless recomposition may be skipped.
 */
package app.slider

import androidx.compose.runtime.Composer
import app.theme.AppColors
import kotlin.jvm.internal.Lambda
import n1.v0_2

object ComposableLambdaOne : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Changed bits under 0xb equal to 2 mean no input changed, so skipping is allowed.
        if ((changed and 0xb == 2 && composer.skipping)) {
            composer.skipToGroupEnd()
        }
        else {
            v0_2.b(j1.a_2.a(), "", null, AppColors.colorAccent, composer, 3120, 4)
        }
    }
}
