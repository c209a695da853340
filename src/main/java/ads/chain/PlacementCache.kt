/*
 * Keeps one instance per placement key and returns the cached instance while its unit id still
 * matches the supplied default.
 */
package ads.chain

import dev.norletor.haki.controller.placement.Placement
import ads.core.AdInstance

// Per-placement networks chosen here
abstract class PlacementCache<T : AdInstance> {
    /**
     * Reading any field before it has been assigned throws UninitializedPropertyAccessException.
     */
    class ChainHolder {
        lateinit var interstitial: InterstitialChain
        lateinit var rewarded: RewardedChain
        lateinit var rewardedInterstitial: RewardedInterstitialChain
        lateinit var appOpen: AppOpenChain
        lateinit var banner: BannerChain
        lateinit var collapsibleBanner: CollapsibleBannerChain
        lateinit var nativeAd: NativeChain
    }

    val cache = mutableMapOf<String, T>()

    fun resolve(placement: Placement, default: T): T {
        // For network N, id 7 and type BANNER, the key is N_7_BANNER.
        val key = "${placement.network.get().name}_${placement.id}_${placement.adType.get().name}"
        if (cache[key] == null) {
            cache[key] = default
        }
        // A differing unit id replaces the entry with default. An equal unit id keeps the instance
        // that was cached first.
        if (cache[key]!!.unitId() != default.unitId()) {
            cache[key] = default
        }
        return cache.getOrDefault(key, default)
    }
}
