/*
 * Dispatches Ready to the player's observers, then runs the caller's ready callback.
 */
package app.lannenix.ui

import logging.Logger

class ReadyTransition(val player: ExoMediaPlayer, val onReady: () -> Unit): () -> Unit {


    override fun invoke() {
        Logger.log.info("Exo set: Ready")
        player.dispatchState(PlayState.Ready)
        onReady()
    }
}
