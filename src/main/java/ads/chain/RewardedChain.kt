/*
 * Builds a full-screen chain of rewarded adapters that is itself one and reports AdType.REWARDED.
 */
package ads.chain

import dev.norletor.haki.ads.base.AdType
import ads.fullscreen.RewardedAdType

class RewardedChain(
    networks: ArrayList<RewardedAdType>,
    fallback: RewardedAdType
) : TypedChain<RewardedAdType>(networks, fallback), RewardedAdType {
    override fun type(): AdType = AdType.REWARDED
}
