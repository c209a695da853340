/*
 * Adds full-screen ad events to the base tracking: show failures, rewards, shows and dismissals.
 * It also times how long the ad stayed up, from onShown to onDismissed.
 */
package ads.interceptor

import ads.core.AdInstance
import ads.fullscreen.AdEventListener
import json.putJson
import kotlin.time.TimeSource

class RewardedAdTracker(ad: AdInstance) : BaseAdTracker(ad), AdEventListener {
    /**
     * Set by onShown. If the ad was never shown, it stays null and onDismissed skips the duration
     * event.
     */
    private var shownMark: TimeSource.Monotonic.ValueTimeMark? = null

    override fun onShowFailed(error: Any) {
        logEvent("ads_show_failed") {
            put("ads_show_failed_error", error.toString())
            putJson("ads_show_failed_error_json", error)
        }
    }

    override fun onRewarded(reward: Any?) {
        trackEvent("ads_rewarded_earned") {
            // A null reward still sends the event, but only with the standard ad params.
            reward?.apply {
                putJson("ads_rewarded_earned", this)
            }
        }
    }

    override fun onDismissed() {
        logEvent("ads_dismiss")
        shownMark?.let {
            val duration = it.elapsedNow()
            trackEvent("ads_duration") {
                // Both values are truncated, so 2.7 s elapsed is sent as 2 seconds and 2700 ms.
                put("ads_duration_seconds", duration.inWholeSeconds)
                put("ads_duration", duration.inWholeMilliseconds)
            }
        }
    }

    override fun onShown() {
        logEvent("ads_showed")
        shownMark = TimeSource.Monotonic.markNow()
    }

}
