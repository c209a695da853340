/*
 * On playback end, runs the caller's callback, rewinds to zero, and stops playback unless looping
 * keeps it going.
 */
package app.lannenix.ui

class EndedTransition(val player: ExoMediaPlayer, val onEnded: () -> Unit): () -> Unit {
    override fun invoke() {
        onEnded()
        player.player?.seekTo(0)
        if(!player.looping) {
            player.dispatchState(PlayState.Stop)
            player.player?.playWhenReady = false
        }

    }
}
