/*
 * A reusable () -> Unit callback whose invocation does nothing.
 */
package app.translate.state

object ReturnUnitLambda : () -> Unit {
    override fun invoke() {
        return Unit
    }
}
