/*
 * Keeps the latest drag value and passes it on to the callback the State currently holds.
 */
package app.slider

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

private class SliderDragCoroutine (
    private val onValueChange: State<(Float) -> Unit>
) {
    private var dragValue = 0f
    suspend operator fun CoroutineScope.invoke (value: Float) {
        dragValue = value
        // Reading value at call time uses the newest callback.
        onValueChange.value.invoke(dragValue)
    }
}
