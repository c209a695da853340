/*
 * Supplies the constant 3 each time it is invoked as a function.
 */
package app.game.ui

object ThreeProvider : () -> Int {
    override fun invoke(): Int {
        return 3
    }
}
