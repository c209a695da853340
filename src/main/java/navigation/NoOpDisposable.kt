/*
 * Disposal callback that releases nothing, for cases with no cleanup.
 */
package navigation

import p1.i0_2

class NoOpDisposable : i0_2 {
    override fun a() {
        // do nothing
    }
}
