/*
 * Rewarded interstitial typed REWARDED_INTERSTITIAL, inheriting the fixed full-screen unit id.
 */
package app.ads

import ads.fullscreen.RewardedInterstitialAdType
import dev.norletor.haki.ads.base.AdType

class DefaultRewardedInterstitialAd : BaseInterstitialAd(), RewardedInterstitialAdType {
    override fun type() = AdType.REWARDED_INTERSTITIAL
}
