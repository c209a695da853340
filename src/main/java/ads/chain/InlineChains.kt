/*
 * Bundles the banner, collapsible banner and native chains with a per-placement inline cache.
 */
package ads.chain

import ads.impression.InlineAdProvider

class InlineChains(
    val banner: BannerChain,
    val collapsibleBanner: CollapsibleBannerChain,
    val nativeAd: NativeChain
) : PlacementCache<InlineAdProvider>()
