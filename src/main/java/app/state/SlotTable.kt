/*
 * Implementers supply the count and composition; lookups default to -1 and null, and new slots
 * default to index markers.
 */
package app.state

import androidx.compose.runtime.Composable

interface SlotTable {
    fun slotCount(): Int
    fun indexOf(value: Any?) = -1

    @Composable
    fun compose(index: Int, value: Any?)
    fun newSlot(index: Int): Any = SlotMarker(index)
    fun contentAt(index: Int): Any? = null
}
