/*
 * Drag callback for detectDragGestures. It consumes every pointer change and sets the shared
 * visibility state to false once a single drag step moves more than 15 pixels up or down.
 */
package training.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

class SwipeDismissHandler(val visible: MutableState<Boolean>) : Function2<PointerInputChange, Offset, Unit> {
    override fun invoke(
        change: PointerInputChange,
        dragAmount: Offset
    ) {

        change.consume()
        val (x, y) = dragAmount

        // Horizontal movement is ignored. A step with y = 10 changes nothing, while y = -20 or y =
        // 16 hides the overlay.
        when {
            y > 15f -> {
                visible.value = false
            }

            y < -15f -> {
                visible.value = false
            }
        }
    }
}
