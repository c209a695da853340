/*
 * Same body as ComposableLambdaOne: unless skipping is allowed, it calls v0_2.b with j1.a_2.a(),
 * an empty string, null and the accent colour.
 */
package app.slider

import androidx.compose.runtime.Composer
import app.theme.AppColors
import kotlin.jvm.internal.Lambda
import n1.v0_2

object ComposableLambdaTwo: Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb == 2 && composer.skipping)) {
            composer.skipToGroupEnd()
        }
        else {
            v0_2.b(j1.a_2.a(), "", null, AppColors.colorAccent, composer, 3120, 4)
        }
    }
}
