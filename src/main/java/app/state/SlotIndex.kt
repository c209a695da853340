/*
 * Lookup between slot values and indices; the empty variant finds nothing, giving -1 and null, and
 * shares one instance.
 */
package app.state

interface SlotIndex {
    fun indexOf(value: Any?): Int
    fun contentAt(index: Int): Any?

    class EmptySlotIndex : SlotIndex {
        override fun indexOf(value: Any?): Int = -1
        override fun contentAt(index: Int): Any? = null

        companion object {
            val EMPTY = EmptySlotIndex()
        }
    }
}
