/*
 * Empty buffering callback, shared through one instance as the default.
 */
package app.lannenix.ui

class SufferNoop : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val instance = SufferNoop()
    }
}
