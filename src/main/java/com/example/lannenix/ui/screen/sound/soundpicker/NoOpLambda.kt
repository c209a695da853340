/*
 * Shared do-nothing callback, used where a dismiss request must be ignored.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

class NoOpLambda : () -> Unit {
    override fun invoke() { /* no-op */
    }

    companion object {
        val INSTANCE = NoOpLambda()
    }
}
