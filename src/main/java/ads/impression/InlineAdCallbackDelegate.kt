/*
 * Base listener that forwards callbacks to an optional inner listener, so wrappers can be stacked.
 * With no inner listener, adRequest builds a new AdRequestConfig on every call.
 * onLifecycleCompleted notifies lifecycleListener after the inner listener.
 */
package ads.impression

import android.view.View
import ads.core.AdLifecycleEvent
import ads.core.AdRequestConfig

abstract class InlineAdCallbackDelegate(
    val delegate: InlineAdListener? = null
) : InlineAdListener {
    override fun adRequest(): AdRequestConfig {
        return delegate?.adRequest() ?: AdRequestConfig(0)
    }

    final override fun layout(): Layout? {
        return delegate?.layout()
    }

    final override fun onCreated(view: View) {
        delegate?.onCreated(view)
    }

    open var lifecycleListener: ((AdLifecycleEvent) -> Unit)? = null
    override fun onLifecycleCompleted(event: AdLifecycleEvent) {
        delegate?.onLifecycleCompleted(event)
        lifecycleListener?.invoke(event)
    }
}
