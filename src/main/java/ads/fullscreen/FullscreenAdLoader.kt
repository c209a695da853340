/*
 * Defines the contract every fullscreen ad follows: load fetches or preloads, and show loads if
 * needed and then presents. The completion callback ends each show. The companion holds a
 * process-wide lock and a hidden flag, which keep fullscreen shows from overlapping and keep
 * inline ads hidden while a fullscreen ad is on screen.
 */
package ads.fullscreen

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ads.core.AdInstance
import ads.core.AdLifecycleEvent
import ads.core.AdLoadResult
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A fullscreen ad: a network's unit, a chain of them, or a wrapper around one.
 */
interface FullscreenAdLoader : AdInstance {
    /**
     * Loads the ad. Without [onLoaded] the result is kept for the next show (a preload).
     */
    fun load(activity: Activity, onLoaded: ((AdLoadResult) -> Unit)? = null)

    /**
     * Loads (or takes the preloaded ad) and shows it. [dialog] is shown while loading, [timeout]
     * bounds the load, and [onLifecycleCompleted] gets AdShown once a shown ad is closed, or
     * AdFailed when nothing could be shown.
     */
    fun show(
        activity: Activity,
        dialog: AlertDialog? = null,
        listener: AdEventListener? = null,
        timeout: Long? = null,
        onLifecycleCompleted: (AdLifecycleEvent) -> Unit = {},
    )

    companion object {
        /**
         * Held from the moment a fullscreen ad is shown until it is closed, so that no second one
         * shows over it.
         */
        val locked = AtomicBoolean(false)

        /**
         * True while a fullscreen ad is on screen; inline ads are hidden meanwhile.
         */
        val hidden = MutableStateFlow(false)

        // Shows the ad with no dialog, no listener and no timeout, passing only the completion
        // callback through.
        fun show(ad: FullscreenAdLoader, activity: Activity, onComplete: (AdLifecycleEvent) -> Unit = {}) =
            ad.show(activity, onLifecycleCompleted = onComplete)
    }
}
