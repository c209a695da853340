/*
 * NavOptionsBuilder callback that changes nothing, passed where navigation needs options.
 */
package app.fakecall

import androidx.navigation.NavOptionsBuilder

object EmptyNavigationAction : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        // no-op
    }
}
