/*
 * Navigation options builder that changes nothing, so navigation keeps its defaults.
 */
package app.fakecall

import androidx.navigation.NavOptionsBuilder

object NoOpNavigationErrorCallback : (NavOptionsBuilder) -> Unit {
    override fun invoke(scope: NavOptionsBuilder) {
        // No-op
    }
}
