/*
 * Bridges a Kotlin lambda to ViewClickListener. Equality and hashing use the wrapped lambda, so
 * two adapters around the same function compare equal.
 */
package balloon

import android.view.View
import kotlin.jvm.internal.FunctionAdapter

class ClickListenerAdapter(val callback: (View) -> Unit) : ViewClickListener, FunctionAdapter {

    override fun onViewClick(view: View) = callback(view)

    override fun getFunctionDelegate(): Function<*> = callback

    override fun equals(other: Any?): Boolean {
        // Matches any ViewClickListener that is also a FunctionAdapter with an equal delegate.
        return other is ViewClickListener && other is FunctionAdapter && callback == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
