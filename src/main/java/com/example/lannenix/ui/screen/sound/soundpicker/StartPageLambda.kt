package com.example.lannenix.ui.screen.sound.soundpicker

// Supplies the guide pager's page count
class StartPageLambda : () -> Int {
    /**
     * A fixed count of two pages.
     */
    override fun invoke(): Int = 2

    companion object {
        val INSTANCE = StartPageLambda()
    }
}
