/*
 * Behaves like FalseSupplier and returns false on every invocation.
 */
package app.geo

object FalseSupplierAlt : () -> Boolean {
    override fun invoke(): Boolean = false
}
