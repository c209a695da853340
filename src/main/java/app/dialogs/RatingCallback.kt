package app.dialogs

/**
 * No-op star change listener. The single shared instance in the companion is the default.
 */
class RatingCallback : Function2<Int, Boolean, Unit> {
    // Default star change listener: ignores the change.
    override fun invoke(p1: Int, p2: Boolean) {
    }

    companion object {
        val default = RatingCallback()
    }
}
