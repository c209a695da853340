/*
 * Reads the element at the given index from items, then returns null.
 */
package app.soundpicker.ui

public class ItemAtIndexLambda(
    public val items: ArrayList<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }

}
