package app.fakecall

/**
 * Accepts navigation options and does nothing, for callers that need no extra setup.
 */
object EmptyNavigationAction : (NavigationOptions) -> Unit {
    override fun invoke(options: NavigationOptions) {
        // no-op
    }
}
