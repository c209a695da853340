/*
 * Forwards each pixel delta straight to the state's onValueChange callback.
 */
package app.slider

import v0.v_2

class SliderDragScope(val sliderState: SliderDraggableState) : v_2 {
    override fun a(pixels: Float) {
        sliderState.onValueChange(pixels)
    }
}
