/*
 * Holds one mutable list of Item, which starts empty when the holder is created.
 */
package app.model2

class ItemListHolder {
    val items = ArrayList<Item>()
}
