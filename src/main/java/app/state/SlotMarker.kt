package app.state

/** The value of a new slot in a [SlotTable]: a marker holding the slot's own index. */
data class SlotMarker(val index: Int)
