/*
 * Compose body that emits nothing; it only skips to the group end when skipping is allowed.
 */
package app.slider

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

object SingleComposableLambda : Lambda<Unit>(2), Function2<Composer, Int, kotlin.Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb == 2 && composer.skipping)) {
            composer.skipToGroupEnd()
        }
    }
}
