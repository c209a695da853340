/*
 * Decides whether an interstitial loader may be shown for a placement and returns either the
 * loader wrapped for tracking or a SkipAd. Gating is either time-based, comparing the time since
 * the last shown interstitial with the timebase plus an optional decay, or counter-based. The
 * wrapper records the show time and, in TIMEBASE_DECAY mode, adds to the stored decay on
 * dismissal, which lengthens later waits. Counters and the show time live in memory, while decay
 * values sit in preferences under fixed keys shared by all placements.
 */
package dev.norletor.haki.ads.fullscreen

import android.app.Activity
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import ads.core.AdLifecycleEvent
import ads.core.AdLoadResult
import ads.debug.AdDelegate
import ads.fullscreen.AdEventListener
import ads.fullscreen.DummyAd
import ads.fullscreen.FullscreenAdLoader
import app.ads.SkipAd
import app.tasks.BundleUtil
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.ShowMode
import dev.norletor.haki.controller.placement.Placement
import logging.Logger
import preference.AdManager
import kotlin.math.min

@Keep
object FullscreenStrategy : AdManager("FullscreenStrategy") {

    /**
     * Per placement id, the number of INSTANT_STEP calls skipped since the last call that passed.
     */
    val counter = mutableMapOf<String, Int>()
    /**
     * Wall-clock milliseconds of the last shown interstitial, held only in memory. It starts at 0,
     * so the first timebase check after launch passes.
     */
    var lastShownTime = 0L

    fun apply(placement: Placement, ad: FullscreenAdLoader): FullscreenAdLoader {
        // Other formats are returned untouched, with no gating and no show tracking.
        if (ad.type() != AdType.INTERSTITIAL) return ad

        return when (placement.strategy.mode.value) {
            ShowMode.TIMEBASE, ShowMode.TIMEBASE_DECAY, null -> timebase(placement, ad)
            ShowMode.INSTANT, ShowMode.INSTANT_STEP -> instant(placement, ad)
        }
    }

    fun timebase(placement: Placement, ad: FullscreenAdLoader): FullscreenAdLoader {
        val timebase = placement.strategy.timebase.value.toLong()
        // Calling decay without a value reads the stored decay without writing it.
        val decayMax = if (placement.strategy.mode.value == ShowMode.TIMEBASE_DECAY) {
            min(decay(placement), placement.strategy.decayMax.value.toLong())
        } else {
            0L
        }
        val now = System.currentTimeMillis()
        val diff = now - lastShownTime
        // Example in TIMEBASE_DECAY mode: timebase 30000, stored decay 20000 and decayMax 15000
        // give tb 45000. If an interstitial was shown 40000 ms ago, 40000 is not above 45000, so
        // this call is skipped.
        val tb = timebase + decayMax
        return when {
            diff > tb -> {
                LifecycleTrackingAd(placement, ad)
            }

            else -> {
                Logger tag this log "Timebase ignored $tb"
                SkipAd.TimebaseSkip()
            }
        }
    }

    fun instant(placement: Placement, ad: FullscreenAdLoader): FullscreenAdLoader {
        return if (placement.strategy.mode.value == ShowMode.INSTANT) {
            LifecycleTrackingAd(placement, ad)
        } else {
            // Example with step 3: the first two calls store 1 and 2 and skip. The third reaches
            // 3, resets the count to 0 and passes. A step of 1 or less lets every call pass.
            val interval = placement.strategy.step.value.toInt()
            val id = placement.id
            val adCount = counter.getOrPut(id) { 0 } + 1
            if (adCount >= interval) {
                counter[placement.id] = 0
                LifecycleTrackingAd(placement, ad)
            } else {
                counter[placement.id] = adCount
                SkipAd.CounterSkip()
            }
        }
    }

    // Records the last interstitial show time and applies decay when the ad is dismissed.
    class LifecycleTrackingAd(
        placement: Placement,
        ad: FullscreenAdLoader
    ) : AdDelegate(placement, ad) {
        override fun show(
            activity: Activity,
            skipView: AlertDialog?,
            callback: AdEventListener?,
            viewTimeout: Long?,
            onLifecycleCompleted: (AdLifecycleEvent) -> Unit,
        ) {
            // The caller's listener is kept alongside the tracking listener, so both receive the
            // ad's events.
            val cb = BundleUtil.combineListeners(callback, arrayOf(LifecycleListener()))
            super.show(activity, skipView, cb, viewTimeout, onLifecycleCompleted)
        }

        inner class LifecycleListener : AdEventListener {
            override fun onAdLoadFailed(error: Any) {}

            override fun onShowFailed(error: Any) {}

            /**
             * The timer restarts only when an ad actually appears, so skipped or failed shows do
             * not delay the next one.
             */
            override fun onShown() {
                if (ad is DummyAd || ad.type() == AdType.INTERSTITIAL) {
                    lastShownTime = System.currentTimeMillis()
                }
            }

            /**
             * AD adds the decay on every dismissal. HOUR and DAY add it at most once per window,
             * counted from the stored lastDecayed time. That time reads 0 until it is first set,
             * so the first dismissal always decays.
             */
            override fun onDismissed() {
                if (ad is DummyAd || ad.type() == AdType.INTERSTITIAL) {
                    val placement = placement
                    if (placement.strategy.mode.value == ShowMode.TIMEBASE_DECAY) {
                        val decay = placement.strategy.decay.value.toLong()
                        when (placement.strategy.decayPer.value) {
                            DecayPer.AD -> decay(placement, decay)
                            DecayPer.HOUR -> {
                                val now = System.currentTimeMillis()
                                val lastDecay = lastDecay(placement)
                                if (now - lastDecay >= 60 * 60 * 1000L) {
                                    decay(placement, decay)
                                    lastDecay(placement, update = true)
                                }
                            }

                            DecayPer.DAY -> {
                                val now = System.currentTimeMillis()
                                val lastDecay = lastDecay(placement)
                                if (now - lastDecay >= 60 * 60 * 24 * 1000L) {
                                    decay(placement, decay)
                                    lastDecay(placement, update = true)
                                }
                            }
                        }
                    }
                }
            }

            override fun onAdImpression() {}

            override fun onAdClicked() {}

            override fun onAdLoaded(result: AdLoadResult) {}

            override fun onRewarded(reward: Any?) {}
        }
    }

    @Keep
    enum class DecayPer {
        AD, HOUR, DAY
    }

    // Returns the stored decay plus [value]; a non-zero [value] is also persisted.
    fun decay(placement: Placement, value: Long = 0L): Long {
        // One key serves every placement. apply() queues the write, and the sum is returned either
        // way: a stored 5000 plus 2000 writes and returns 7000.
        val decayed = prefs.getLong("decayed", 0L)
        if (value != 0L) {
            Logger log "Update decay: ${decayed + value}"
            prefs.edit().putLong("decayed", decayed + value).apply()
        }
        return decayed + value
    }

    /**
     * With update, the current time is stored and returned. Otherwise the stored value is
     * returned, or 0 if none was ever written.
     */
    fun lastDecay(placement: Placement, update: Boolean = false): Long {
        if (update) {
            val now = System.currentTimeMillis()
            prefs.edit().putLong("lastDecayed", now).apply()
            return now
        }
        return prefs.getLong("lastDecayed", 0L)
    }
}
