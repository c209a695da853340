/*
 * Navigation options builder that changes nothing, leaving the default options in place.
 */
package app.fakecall

import androidx.navigation.NavOptionsBuilder

object NoOpNavigationCallback : (NavOptionsBuilder) -> Unit {
    override fun invoke(scope: NavOptionsBuilder) {
        // No-op
    }
}
