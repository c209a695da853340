/*
 * Allows saving a value unless a parent registry exists and rejects it.
 */
package app.state

import app.filter.SaveableRegistry

class SaveFilter(val parent: SaveableRegistry?) : (Any) -> Boolean {
    override fun invoke(value: Any): Boolean = parent?.canBeSaved(value) != false
}
