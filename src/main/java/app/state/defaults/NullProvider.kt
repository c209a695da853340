/*
 * Function object returning null, used as DefaultStateStore's default factory.
 */
package app.state.defaults

object NullProvider : () -> Nothing? {
    override fun invoke(): Nothing? = null
}
