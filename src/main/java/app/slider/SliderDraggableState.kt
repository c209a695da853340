/*
 * Turns a float callback into a drag state: pixel deltas reach onValueChange through its one
 * SliderDragScope, and b sets the Compose state isDragging to true before passing its block to
 * dragMutex and to false after that call returns.
 */
package app.slider

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope
import u0.w0_2
import u0.y0_2
import v0.j0_2
import v0.v_2

class SliderDraggableState(sliderState: (Float) -> Unit) : j0_2 {
    val onValueChange: (Float) -> Unit = sliderState
    val isDragging = mutableStateOf(false)
    val dragScope = SliderDragScope(this)
    val dragMutex = y0_2()

    override suspend fun b(dragPriority: w0_2, block: suspend v_2.() -> Unit) {
        coroutineScope {
            isDragging.value = true
            dragMutex.b(dragScope, dragPriority, block)
            isDragging.value = false
        }
    }
}
