/*
 * Lists the ad formats, each with a string id equal to its name, and sorts them into inline and
 * fullscreen groups, with UNDEFINED in neither group.
 */
package dev.norletor.haki.ads.base

import ads.fullscreen.DummyAd
import androidx.annotation.Keep

@Keep
enum class AdType(val id: String) {
    UNDEFINED("UNDEFINED"),
    BANNER("BANNER"),
    BANNER_COLLAPSIBLE("BANNER_COLLAPSIBLE"),
    NATIVE("NATIVE"),
    INTERSTITIAL("INTERSTITIAL"),
    APP_OPEN("APP_OPEN"),
    REWARDED("REWARDED"),
    REWARDED_INTERSTITIAL("REWARDED_INTERSTITIAL");

    /**
     * Returns a new DummyAd whatever the entry; UnitId.toAd uses it for AdType.UNDEFINED.
     */
    fun dummyAd(): DummyAd = DummyAd()

    val isCollapsible: Boolean get() = this == BANNER_COLLAPSIBLE

    val isInline: Boolean
        get() = this == BANNER || this == BANNER_COLLAPSIBLE || this == NATIVE

    val isFullscreen: Boolean
        get() = this == INTERSTITIAL || this == APP_OPEN || this == REWARDED || this == REWARDED_INTERSTITIAL

    companion object
}
