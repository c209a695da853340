/*
 * Empty ready callback, shared through one instance as the default.
 */
package app.lannenix.ui

class ReadyNoop : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val instance = ReadyNoop()
    }
}
