/*
 * Builds a SavedStateHolder from a restored map, reusing one parent registry for every holder.
 */
package app.state

import app.filter.SaveableRegistry

class SavedStateHolderFactory(
    val parentHolder: SaveableRegistry?
) : (Map<String, List<Any?>>) -> SavedStateHolder {

    override fun invoke(map: Map<String, List<Any?>>): SavedStateHolder = SavedStateHolder(parentHolder, map)
}
