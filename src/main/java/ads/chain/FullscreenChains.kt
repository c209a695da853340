/*
 * Bundles the four full-screen chains and inherits a per-placement cache of full-screen loaders
 * from PlacementCache.
 */
package ads.chain

import ads.fullscreen.FullscreenAdLoader

class FullscreenChains(
    val interstitial: InterstitialChain,
    val rewarded: RewardedChain,
    val rewardedInterstitial: RewardedInterstitialChain,
    val appOpen: AppOpenChain,
) : PlacementCache<FullscreenAdLoader>()
