/*
 * Interstitial ad typed INTERSTITIAL, sharing the fixed full-screen unit id.
 */
package app.ads

import ads.fullscreen.InterstitialAdapter
import dev.norletor.haki.ads.base.AdType

class DefaultInterstitialAd : BaseInterstitialAd(), InterstitialAdapter {
    override fun type() = AdType.INTERSTITIAL
}
