/*
 * Same lookup as IndexedItemAction but with an untyped callback; toInt truncates, so 2.7 selects
 * items[2].
 */
package training.player

import app.model.TrainingProgram
import kotlin.jvm.internal.Lambda

internal class IndexedItemClickAction(
    private val onItemClick: (Any?) -> Any?,
    private val items: List<TrainingProgram>
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? =
        onItemClick(items[(index as Number).toInt()])
}
