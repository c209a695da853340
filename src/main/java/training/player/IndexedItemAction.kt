/*
 * Turns an index into items[index] for onItemClick; a non-Number or out-of-range argument throws.
 */
package training.player

import app.model.TrainingProgram
import kotlin.jvm.internal.Lambda

internal class IndexedItemAction(
    private val onItemClick: (TrainingProgram) -> Any?,
    private val items: List<TrainingProgram>
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        return onItemClick(items[(index as Number).toInt()])
    }
}
