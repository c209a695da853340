/*
 * Empty idle callback, shared through one instance as the default.
 */
package app.lannenix.ui

class IdleNoop: () -> Unit {
    override fun invoke() {
    }

    companion object {
        val instance = IdleNoop()
    }

}
