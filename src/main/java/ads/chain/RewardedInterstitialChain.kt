/*
 * Builds a full-screen chain of rewarded-interstitial adapters that is itself a
 * rewarded-interstitial adapter reporting AdType.REWARDED_INTERSTITIAL.
 */
package ads.chain

import dev.norletor.haki.ads.base.AdType
import ads.fullscreen.RewardedInterstitialAdType

class RewardedInterstitialChain(
    networks: ArrayList<RewardedInterstitialAdType>,
    fallback: RewardedInterstitialAdType
) : TypedChain<RewardedInterstitialAdType>(networks, fallback), RewardedInterstitialAdType {
    override fun type(): AdType = AdType.REWARDED_INTERSTITIAL
}
