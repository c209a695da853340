package app.ui.soundpicker

class SoundItemGetter(
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * An index outside the list throws before null is returned.
     */
    override fun invoke(index: Int): Any? {
        // Reads the item at the index; every item yields the same null value.
        items[index]
        return null
    }
}
