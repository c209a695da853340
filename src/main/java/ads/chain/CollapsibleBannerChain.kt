/*
 * Builds an inline chain over collapsible banners that can stand in wherever a collapsible banner
 * is expected and reports AdType.BANNER_COLLAPSIBLE.
 */
package ads.chain

import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.inline.BannerCollapsible

class CollapsibleBannerChain(
    networks: ArrayList<BannerCollapsible>,
    fallback: BannerCollapsible
) : InlineChain<BannerCollapsible>(networks, fallback),
    BannerCollapsible {
    override fun position(
        position: BannerCollapsible.Position,
    ): BannerCollapsible {
        return this
    }

    override fun type(): AdType = AdType.BANNER_COLLAPSIBLE
}
