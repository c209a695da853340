/*
 * A shared function object whose invoke does nothing; it serves as a default callback.
 */
package app.dialog

object NoOpCallback : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
