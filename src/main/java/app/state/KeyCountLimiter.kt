/*
 * Trims a slot set so that each content type, as reported by the extractor, keeps at most a fixed
 * number of entries; slots with equal content types count as the same item.
 */
package app.state

import layout.ItemLimiter

// Most slots kept for reuse per content type.
private const val KEY_CAPACITY = 7

class KeyCountLimiter(
    val keyExtractor: ItemContentFactory
) : ItemLimiter {

    val countsByKey = mutableMapOf<Any?, Int>()

    override fun trimItems(items: ItemLimiter.SlotSet) {
        val iterator = items.iterator()
        countsByKey.clear()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val key = keyExtractor.contentTypeOf(item)
            val count = countsByKey[key] ?: 0
            // With a cap of 7, nine slots of one type keep the first seven in iteration order and
            // drop the last two.
            if (count == KEY_CAPACITY) {
                iterator.remove()
            } else {
                countsByKey[key] = count + 1
            }
        }
    }

    override fun isSameItem(a: Any?, b: Any?): Boolean =
        keyExtractor.contentTypeOf(a) == keyExtractor.contentTypeOf(b)
}
