package app.slider

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.util.lerp

// Moves the thumb offset by the drag delta and reports the matching value of the range.
private class SliderDragLambda (
    private val offsetState: MutableState<Float>,
    private val maxValue: Float,
    private val onValueChange: State<(Float) -> Unit>,
    private val range: ClosedFloatingPointRange<Float>
) : (Float) -> Unit {
    override operator fun invoke (delta: Float) {
        // Clamped so dragging past either end stops the thumb at the edge.
        offsetState.value = (offsetState.value + delta).coerceIn(0f, maxValue)
        // maxValue 200, offset 50, range 0..10 reports 2.5. A maxValue of 0 reports range.start.
        onValueChange.value.invoke(
            lerp(
                range.start,
                range.endInclusive,
                (if (maxValue - 0f == 0f) 0f else (offsetState.value - 0f) / (maxValue - 0f)).coerceIn(0f, 1f)
            )
        )
    }
}
