/*
 * Fills a Float keyframes config so the value climbs from 0 to 1 over the duration in equal steps,
 * one step per repeat count, each with the same easing. Because it is a function type, an instance
 * can be passed straight to keyframes().
 */
package animation

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.KeyframesSpec

class KeyframesBlock(
    val duration: Int,
    val delay: Int,
    val easing: Easing,
    val repeatCount: Int = 1
) : (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {

    private val startValue = 0f
    private val endValue = 1f

    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Float>) {
        config.durationMillis = duration
        config.delayMillis = delay
        config.apply {
            startValue at 0 using easing
            // With repeatCount 2 and duration 2000, keyframes land at 0 ms (0), 1000 ms (0.5) and
            // 2000 ms (1). Only counts 1 to 4 add keyframes past the start, and any other count
            // leaves just the start keyframe.
            when (repeatCount) {
                1 -> endValue at duration using easing
                2 -> {
                    // duration / repeatCount is integer division, so an odd duration rounds the
                    // midpoint down, for example 2001 / 2 = 1000.
                    endValue / repeatCount at duration / repeatCount using easing
                    endValue at duration using easing
                }

                3 -> {
                    endValue / repeatCount at duration / repeatCount using easing
                    endValue / repeatCount * 2 at duration / repeatCount * 2 using easing
                    endValue at duration using easing
                }

                4 -> {
                    endValue / repeatCount at duration / repeatCount using easing
                    endValue / repeatCount * 2 at duration / repeatCount * 2 using easing
                    endValue / repeatCount * 3 at duration / repeatCount * 3 using easing
                    endValue at duration using easing
                }

            }
        }
    }
}
