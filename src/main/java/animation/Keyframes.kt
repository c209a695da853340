/*
 * Wraps a keyframe animation from 0 to 1 in an endless repeat on an InfiniteTransition, so callers
 * get a State<Float> progress value. The KeyframesBlock is remembered and turned into a keyframes
 * spec, which infiniteRepeatable then loops in the chosen repeat mode.
 */
package animation

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

private val easeInOutEasing = CubicBezierEasing(0.42f, 0f, 0.58f, 1f)

@Composable
fun InfiniteTransition.animateKeyframes(
    repeatCount: Int = 1,
    duration: Int,
    delay: Int = 0,
    repeatMode: RepeatMode = RepeatMode.Restart,
    easing: Easing = FastOutSlowInEasing,
): State<Float> {
    // Rebuilt only when duration, easing or repeatCount change, since the other keys are
    // constants. The block always gets a delay of 0, so the caller's delay reaches the animation
    // only through the start offset below.
    val keyframesBlock = remember(duration, 0, 0f, easing, repeatCount, 1f) {
        KeyframesBlock(
            duration = duration,
            delay = 0,
            easing = easing,
            repeatCount = repeatCount
        )
    }
    val block = keyframes(keyframesBlock)

    // Runs from 0 to 1, the same start and end values that KeyframesBlock places.
    return animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = block,
            repeatMode = repeatMode,
            initialStartOffset = StartOffset(delay * -1)
        )
    )
}
