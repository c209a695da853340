package app.ads

import ads.fullscreen.DummyAd

/**
 * Stands for an interstitial that the show strategy skips this time; its show ends in AdFailed.
 */
open class SkipAd : DummyAd() {
    /** Skipped because the last interstitial was shown less than the timebase ago. */
    class TimebaseSkip : SkipAd()

    /** Skipped because the step counter has not reached the placement's step. */
    class CounterSkip : SkipAd()
}
