package ads.chain

import android.app.Activity
import ads.impression.InlineAdProvider
import ads.impression.InlineViewVisitor
import app.ads.settings.ActivityTracker
import app.ads.settings.AppPreferences
import ads.core.AdLoadResult
import ads.core.AdLoadResult.AdLoaded
import haki.tracker.AdsSdk
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import logging.Logger

class InlinePoller(
    private val chain: InlineChain<out InlineAdProvider>
) {
    /**
     * Never returns by itself. It keeps loadedAds below inlinePollingSize, one load at a time.
     * Cancel the coroutine to stop it.
     */
    suspend fun poll() {
        while (true) {
            if (chain.loadedAds.size < AppPreferences.inlinePollingSize.get()) {
                val activity = ActivityTracker.activityRef?.get()
                // Loads only with a live activity. Otherwise it rechecks every second.
                if (activity?.isFinishing == false && !activity.isDestroyed) {
                    // Suspends until the visitor fires. It yields the ad on success or the new
                    // failure count. A missing matching network counts as a failure at once.
                    // Resuming twice throws, so the visitor must fire onAdLoaded or onAdLoadFailed
                    // only once.
                    val success = suspendCoroutine<Any?> { cont ->
                        chain.inlineNetworks()
                            .firstOrNull { it.network() == AdsSdk.adNetwork }
                            ?.load(activity, object : InlineViewVisitor {
                                override fun onAdLoaded(result: AdLoadResult) {
                                    Logger.log("ads_loading: preloaded $result ")
                                    val timeStamp = System.currentTimeMillis()
                                    chain.loadedAds.add(Pair(result as AdLoaded, timeStamp))
                                    chain.failCount.set(0)
                                    cont.resume(result)
                                }

                                override fun onAdLoadFailed(error: Any) {
                                    cont.resume(chain.failCount.incrementAndGet())
                                }
                            }, null) ?: cont.resume(chain.failCount.incrementAndGet())
                    }
                    // Back off for a minute after repeated load failures
                    if (success is Int && success > 4) {
                        // success > 4 means the fifth consecutive failure onward. failCount resets
                        // only on success, so every later failure also waits.
                        Logger.log("ads_loading: failed too much, waiting more ")
                        delay(1 * 60 * 1000)
                    }
                } else {
                    delay(1000)
                }
            } else {
                // The queue is full, so it rechecks every second.
                delay(1000)
            }
        }
    }
}
