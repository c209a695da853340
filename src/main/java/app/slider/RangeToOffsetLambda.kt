package app.slider

import androidx.compose.ui.util.lerp

// Maps a value of the range to an offset between 0 and width.
private class RangeToOffsetLambda (
    private val range: ClosedFloatingPointRange<Float>,
    private val width: Float
) : (Float) -> Float {
    override operator fun invoke (value: Float) : Float =
        range.run {
            val span = endInclusive - start
            // A zero-width range maps every value to offset 0. Range 0..10, width 200: value 5
            // gives 100, and value 15 clamps to 200.
            val fraction = if (span == 0f) 0f else (value - start) / span
            lerp(0f, width, fraction.coerceIn(0f, 1f))
        }
}
