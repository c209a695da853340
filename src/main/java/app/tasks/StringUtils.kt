/*
 * Helpers for the whistle game: a rounded frequency for the label, a composable shake modifier
 * driven by an infinite transition, and a one-period sine for the tone.
 */
package app.tasks

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The whistle game's helpers: the frequency label, the shake of the held whistle and its tone.
 */
object StringUtils {

    /** The frequency in whole hertz, as the label shows it before " Hz". */
    fun formatFrequency(frequency: Float): String = frequency.roundToInt().toString()

    /**
     * Swings [modifier]'s content from side to side by [amplitude] pixels; with 0 it stays still.
     */
    @Composable
    fun shake(modifier: Modifier, amplitude: Float): Modifier {
        // tween(50) with Reverse goes from -amplitude to amplitude in 50 ms and back, a full swing
        // every 100 ms. For example, amplitude 8 moves between -8 and 8 px. With 0, no transition
        // is created.
        val swing = if (amplitude == 0f) null else rememberInfiniteTransition(label = "shake")
            .animateFloat(-amplitude, amplitude, infiniteRepeatable(tween(50), RepeatMode.Reverse), label = "shake")
        // swing is read inside graphicsLayer, so each frame changes only the layer's offset, not
        // the composition. No swing means an offset of 0.
        return modifier.graphicsLayer { translationX = swing?.value ?: 0f }
    }

    /** One period of the whistle's pure tone: a sine, -1..1, for a phase 0..1. */
    val whistleTone: (Double) -> Double = { phase -> sin(2 * PI * phase) }
}
