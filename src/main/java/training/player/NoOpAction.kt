/*
 * A do-nothing zero-argument callback, passed where an API requires a click handler.
 */
package training.player

object NoOpAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
