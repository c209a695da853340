/*
 * Wraps a replaceable preload slot; any value that is not a finished Deferred counts as not
 * completed.
 */
package ads.fullscreen

import kotlinx.coroutines.Deferred

/**
 * Holds a preload in flight or done; completed once the held Deferred has its result.
 */
class PreloadHolder<T>(var value: T) {
    fun isCompleted(): Boolean = (value as? Deferred<*>)?.isCompleted == true
}
