/*
 * Extends the core listener with show, dismissal, show-failure and reward callbacks, all of which
 * default to doing nothing.
 */
package ads.fullscreen

/**
 * The events of a fullscreen ad: loading (from the base listener), showing and the reward.
 */
interface AdEventListener : ads.core.AdEventListener {
    fun onShown() {}
    fun onDismissed() {}
    fun onShowFailed(error: Any) {}
    fun onRewarded(reward: Any?) {}
}
