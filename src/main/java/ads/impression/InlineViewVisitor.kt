/*
 * Ad event listener with optional view, start and stop hooks that default to no-ops.
 */
package ads.impression

import android.view.View
import ads.core.AdEventListener

interface InlineViewVisitor : AdEventListener {
    fun visit(view: View) {}

    fun onStart() {}

    fun onStop() {}
}
