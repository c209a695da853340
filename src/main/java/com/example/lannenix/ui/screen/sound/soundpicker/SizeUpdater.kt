/*
 * Callback that stores each reported size into the given state, replacing the previous value.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class SizeUpdater(val sizeState: MutableState<IntSize>): (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        sizeState.value = size
    }
}
