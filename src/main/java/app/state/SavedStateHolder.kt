/*
 * Saveable registry that stores values through an inner registry built from a restored map and
 * filtered by the parent, while it hands per-item content and removal to a wrapped holder. The
 * wrapped holder starts as null and must be set before SaveableContent or remove runs, or they
 * throw IllegalArgumentException.
 */
package app.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import app.filter.SaveableHolder
import app.filter.SaveableRegistry
import app.filter.SaveableRegistryImpl

class SavedStateHolder(parent: SaveableRegistry?, map: Map<String, List<Any?>>) :
    SaveableRegistry,
    SaveableHolder {

    val innerHolder: SaveableRegistry = SaveableRegistryImpl(map, SaveFilter(parent))

    val wrappedHolder = mutableStateOf<SaveableHolder?>(null)
    val pendingKeys = mutableSetOf<Any?>()

    override fun remove(value: Any?) = requireNotNull(wrappedHolder.value) { "null wrappedHolder" }.remove(value)

    override fun saveState(): Map<String, List<Any?>> {
        // Before saving, every key still pending is removed from the wrapped holder, when one is
        // set.
        wrappedHolder.value?.let { innerHolder ->
            pendingKeys.forEach(innerHolder::remove)
        }
        return innerHolder.saveState()
    }

    @Composable
    override fun SaveableContent(value: Any?, content: @Composable () -> Unit) {
        requireNotNull(wrappedHolder.value) { "null wrappedHolder" }.SaveableContent(value, content)
        // Keyed on the value, so entering composition takes it off the pending set again.
        DisposableEffect(value) {
            pendingKeys.remove(value)
            KeyDisposable(this@SavedStateHolder, value)
        }
    }

    override fun canBeSaved(value: Any) = innerHolder.canBeSaved(value)

    override fun consumeRestored(key: String) = innerHolder.consumeRestored(key)

    override fun registerProvider(key: String, valueProvider: () -> Any?) =
        innerHolder.registerProvider(key, valueProvider)
}
