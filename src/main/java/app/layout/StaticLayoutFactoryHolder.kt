/*
 * Holds one StaticLayoutFactory, created on first access; create keeps no state between calls.
 */
package app.layout

object StaticLayoutFactoryHolder {
    @JvmField
    val factory = StaticLayoutFactory()
}
