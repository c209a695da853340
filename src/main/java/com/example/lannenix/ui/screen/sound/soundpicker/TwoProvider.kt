/*
 * A shared callback that always returns the constant 2 when invoked.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

object TwoProvider : Function0<Int> {
    override fun invoke(): Int {
        return 2
    }
}
