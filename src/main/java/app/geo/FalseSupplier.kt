/*
 * Supplies false each time it is invoked as a no-argument function.
 */
package app.geo

object FalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
