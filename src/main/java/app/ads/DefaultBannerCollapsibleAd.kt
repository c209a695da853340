/*
 * Collapsible banner typed BANNER_COLLAPSIBLE; position() returns this same instance, so calls can
 * be chained.
 */
package app.ads

import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.inline.BannerCollapsible

class DefaultBannerCollapsibleAd : BaseAd(), BannerCollapsible {
    override fun type() = AdType.BANNER_COLLAPSIBLE

    override fun position(position: BannerCollapsible.Position): BannerCollapsible {
        return this
    }
}
