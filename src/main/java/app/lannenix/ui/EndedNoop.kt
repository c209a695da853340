/*
 * Empty ended callback, shared through one instance as the default.
 */
package app.lannenix.ui

class EndedNoop : () -> Unit {
    override fun invoke() {

    }

    companion object {
        val instance = EndedNoop()
    }
}
