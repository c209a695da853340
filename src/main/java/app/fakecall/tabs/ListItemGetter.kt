/*
 * Looks up items[index], throwing if out of range, then always returns null.
 */
package app.fakecall.tabs

internal class ListItemGetter(private val items: ArrayList<String>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
