/*
 * Drives full-screen ads through the first network that implements FullscreenAdLoader. When that
 * network reports AdFailed while showing, the show is retried on the fallback. Loading never
 * involves the fallback.
 */
package ads.chain

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ads.core.AdLifecycleEvent
import ads.core.AdLoadResult
import haki.tracker.AdsSdk
import ads.fullscreen.AdEventListener
import ads.fullscreen.FullscreenAdLoader

abstract class TypedChain<T : FullscreenAdLoader>(
    networks: List<T>,
    fallback: T
) : NetworkChain<T>(networks, fallback), FullscreenAdLoader {

    override fun load(activity: Activity, onLoaded: ((AdLoadResult) -> Unit)?) {
        // Throws NoSuchElementException when no entry is a FullscreenAdLoader.
        fullscreenNetworks().first().load(activity, onLoaded)
    }

    override fun show(
        activity: Activity,
        owner: AlertDialog?,
        listener: AdEventListener?,
        timeout: Long?,
        onLifecycleCompleted: (AdLifecycleEvent) -> Unit
    ) {
        // Only an AdFailed event diverts to the fallback, and every other event reaches the caller
        // directly. The fallback receives the caller's own callback, so its own failure is
        // reported as it is and not retried again.
        fullscreenNetworks().first().show(
            activity,
            owner,
            listener
        ) { event ->
            if (event is AdLifecycleEvent.AdFailed) {
                fallback.show(activity, owner, listener, timeout, onLifecycleCompleted)
            } else {
                onLifecycleCompleted(event)
            }
        }
    }

    /**
     * Preloads through load with no callback. Does nothing when no entry matches
     * AdsSdk.adNetwork.
     */
    fun loadFirst(activity: Activity) {
        fullscreenNetworks().firstOrNull { it.network() == AdsSdk.adNetwork }
            ?.let {
                it.load(activity, null)
            }
    }
}
