/*
 * Size callback that stores each reported IntSize into the shared state, so composables reading it
 * recompose.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class PageSizeUpdater(private val sizeState: MutableState<IntSize>) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        sizeState.value = size
    }
}
