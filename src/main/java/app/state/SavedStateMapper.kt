/*
 * Saves a holder's state and returns null instead of an empty map; the item argument is ignored.
 */
package app.state

import app.filter.ItemPredicate

object SavedStateMapper : (ItemPredicate, SavedStateHolder) -> Map<String, List<Any?>>? {

    override fun invoke(
        item: ItemPredicate,
        holder: SavedStateHolder
    ): Map<String, List<Any?>>? = holder.saveState().takeIf { it.isNotEmpty() }
}
