/*
 * Default state observer that ignores every PlayState, shared as one instance.
 */
package app.lannenix.ui

class StateChangeNoop: (PlayState) -> Unit {
    override fun invoke(p1: PlayState) {

    }

    companion object {
        val instance = StateChangeNoop()
    }
}
