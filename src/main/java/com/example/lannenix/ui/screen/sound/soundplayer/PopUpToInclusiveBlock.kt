/*
 * Marks a popUpTo as inclusive, so the target route itself is also popped.
 */
package com.example.lannenix.ui.screen.sound.soundplayer

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveBlock : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
