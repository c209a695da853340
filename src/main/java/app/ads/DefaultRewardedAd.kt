/*
 * Rewarded ad typed REWARDED, sharing the fixed full-screen unit id.
 */
package app.ads

import ads.fullscreen.RewardedAdType
import dev.norletor.haki.ads.base.AdType

class DefaultRewardedAd : BaseInterstitialAd(), RewardedAdType {
    override fun type() = AdType.REWARDED

}
