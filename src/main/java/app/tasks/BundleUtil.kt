/*
 * Fans ad events out to several listeners and guards one fullscreen show with a shared lock.
 * combineListeners and buildListener make a ShowListener over a list that may hold nulls. It
 * forwards each event to every non-null listener in order, then runs its own optional callbacks.
 * onShown takes the lock kept in FullscreenAdLoader and schedules a timeout on the main thread.
 * Dismissal, the timeout and a failed show all free it through releaseLock, so the release happens
 * once.
 */
package app.tasks

import android.os.Handler
import android.os.Looper
import ads.core.AdLoadResult
import ads.fullscreen.AdEventListener
import ads.fullscreen.FullscreenAdLoader
import app.ads.settings.AppPreferences

/**
 * Stateless helpers. Each call builds a fresh ShowListener with its own lock timer.
 */
object BundleUtil {
    /**
     * One listener that passes every event to [listener1], then to each of [listeners].
     */
    fun combineListeners(
        listener1: AdEventListener?,
        listeners: Array<out AdEventListener?>,
    ): ShowListener = ShowListener(listOf(listener1, *listeners))

    /**
     * Combines the listeners as [combineListeners] does, and lets [block] add callbacks.
     */
    fun buildListener(
        listener1: AdEventListener?,
        extra: Array<out AdEventListener?> = emptyArray(),
        block: ShowListener.() -> Unit = {},
    ): ShowListener = combineListeners(listener1, extra).apply(block)

    /**
     * The listener of one fullscreen show. From the moment the ad is shown it holds the
     * fullscreen lock (and hides inline ads) until the ad is closed, or until
     * fullscreenLockTimeout has passed if no close ever comes.
     */
    class ShowListener(private val listeners: List<AdEventListener?>) : AdEventListener {
        // Runs after the listeners on onAdLoadFailed. When null, nothing extra happens.
        var onFailure: ((Any) -> Unit)? = null
        // Runs on onDismissed, after the listeners and while the lock is still held.
        var onDismiss: (() -> Unit)? = null

        /**
         * The shown ad's time is over: it was closed, or the lock timed out.
         */
        var onTimeout: (() -> Unit)? = null
        // Runs on onShowFailed, after the lock is freed and the listeners have been told.
        var onShowFailed: ((Any) -> Unit)? = null

        // Bound to the main looper, so the timeout runs on the main thread whichever thread built
        // the listener.
        private val handler = Handler(Looper.getMainLooper())
        // Non-null exactly while this show holds the lock. It is also the pending timeout, so
        // releasing can cancel it.
        private var lockRelease: Runnable? = null

        override fun onAdLoaded(result: AdLoadResult) = listeners.forEach { it?.onAdLoaded(result) }

        override fun onAdLoadFailed(error: Any) {
            listeners.forEach { it?.onAdLoadFailed(error) }
            // The extra callback comes after every listener has seen the error.
            onFailure?.invoke(error)
        }

        override fun onAdImpression() = listeners.forEach { it?.onAdImpression() }

        override fun onAdClicked() = listeners.forEach { it?.onAdClicked() }

        override fun onRewarded(reward: Any?) = listeners.forEach { it?.onRewarded(reward) }

        override fun onShown() {
            // locked and hidden live in FullscreenAdLoader, so every show writes the same flags.
            FullscreenAdLoader.locked.set(true)
            FullscreenAdLoader.hidden.value = true
            // A repeated onShown keeps the first timer, so the timeout counts from the first call.
            if (lockRelease == null) {
                lockRelease = Runnable { endShow() }.also {
                    // postDelayed takes milliseconds. With a timeout of 30000, the lock is freed
                    // 30 s after the show if no onDismissed comes.
                    handler.postDelayed(it, AppPreferences.fullscreenLockTimeout.get())
                }
            }
            // Listeners are told after the lock is taken, so they see inline ads already hidden.
            listeners.forEach { it?.onShown() }
        }

        override fun onDismissed() {
            listeners.forEach { it?.onDismissed() }
            onDismiss?.invoke()
            // onTimeout follows only if this show still held the lock. A dismissal after the
            // timeout does not fire it twice.
            endShow()
        }

        override fun onShowFailed(error: Any) {
            // Freed first, so listeners see the lock open. onTimeout is not called on this path.
            releaseLock()
            listeners.forEach { it?.onShowFailed(error) }
            onShowFailed?.invoke(error)
        }

        private fun endShow() {
            // releaseLock returns true only once per show. When the timeout and the dismissal both
            // happen, onTimeout fires once.
            if (releaseLock()) {
                onTimeout?.invoke()
            }
        }

        /**
         * Frees the lock if this show holds it; a show refused by the lock holds nothing.
         */
        private fun releaseLock(): Boolean {
            // Null when nothing was shown or the lock is already released. Then nothing changes
            // and false is returned.
            val release = lockRelease ?: return false
            lockRelease = null
            // Cancels the pending timeout. When this call comes from the timeout itself, nothing
            // is left to remove.
            handler.removeCallbacks(release)
            FullscreenAdLoader.locked.set(false)
            FullscreenAdLoader.hidden.value = false
            return true
        }
    }
}
