/*
 * Full-screen base typed INTERSTITIAL; unitId is final, so every subclass, nested ones included,
 * reports the same unit id.
 */
package app.ads

import ads.fullscreen.DummyAd
import dev.norletor.haki.ads.base.AdType

open class BaseInterstitialAd : DummyAd() {
    override fun type() = AdType.INTERSTITIAL
    final override fun unitId() = "EmptyFullscreen"
    class EmptyInterstitialAd : BaseInterstitialAd()
    class EmptyInterstitialFallbackAd : BaseInterstitialAd()
}
