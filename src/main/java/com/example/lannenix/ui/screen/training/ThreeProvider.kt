/*
 * A function object that always returns the constant 3.
 */
package com.example.lannenix.ui.screen.training

object ThreeProvider: () -> Int {
    override fun invoke(): Int {
        return 3
    }
}
