/*
 * Returns Int.MAX_VALUE as the page count for practically endless pagers.
 */
package com.example.lannenix.ui.screen.training

object MaxIntProvider : () -> Int {
    override fun invoke() = Int.MAX_VALUE
}
