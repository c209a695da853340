package app.fakecall

import app.navigation3.NavigateWithTryCatchScope

/**
 * Navigation callback that ignores its scope. It fills a required callback slot with no follow-up
 * action.
 */
object NoOpNavigationCallback : (NavigateWithTryCatchScope) -> Unit {
    override fun invoke(scope: NavigateWithTryCatchScope) {
        // No-op
    }
}
