/*
 * Names the timing modes FullscreenStrategy uses to gate interstitials.
 */
package dev.norletor.haki.ads.base

import androidx.annotation.Keep

@Keep
enum class ShowMode {
    TIMEBASE,
    TIMEBASE_DECAY,
    INSTANT,
    INSTANT_STEP
}
