package app.fakecall

import app.navigation3.NavigateWithTryCatchScope

/**
 * Passed as onError, so a failed navigation triggers no further action.
 */
object NoOpNavigationErrorCallback : (NavigateWithTryCatchScope) -> Unit {
    override fun invoke(scope: NavigateWithTryCatchScope) {
        // No-op
    }
}
