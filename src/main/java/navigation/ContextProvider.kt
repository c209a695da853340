/*
 * Wraps a Context as a no-argument function that returns w_2.g(context).
 */
package navigation

import app.state.w_2
import android.content.Context

class ContextProvider(val context: Context) : () -> Any? {
    override fun invoke(): Any? = w_2.g(context)
}
