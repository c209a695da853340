/*
 * Single-argument function that ignores its input and always returns null.
 */
package training.player

import kotlin.jvm.internal.Lambda

internal object NullResultLambda : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
