/*
 * Navigation options block that pops the back stack up to and including PlaySoundScreen before the
 * new destination opens.
 */
package com.example.lannenix.ui.screen.sound.soundplayer

import androidx.navigation.NavOptionsBuilder
import app.navigation.destinations.PlaySoundScreen

object NavigateWithPopUpBlock : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(route = PlaySoundScreen.route, PopUpToInclusiveBlock)
    }
}
