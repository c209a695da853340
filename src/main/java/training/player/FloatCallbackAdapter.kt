/*
 * Wraps a float callback as a function object, passing each value straight through.
 */
package training.player

class FloatCallbackAdapter(private val onValueChange: (Float) -> Unit) : (Float) -> Unit {
    override fun invoke(value: Float) {
        onValueChange(value)
    }
}
