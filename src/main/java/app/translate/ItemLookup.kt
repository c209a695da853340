package app.translate

class ItemLookup(val items: List<*>) : (Int) -> Any? {
    /**
     * items[index] still throws for an index outside the list.
     */
    override fun invoke(index: Int): Any? {
        // The item is read, but every item gets the same (null) type.
        items[index]
        return null
    }
}
