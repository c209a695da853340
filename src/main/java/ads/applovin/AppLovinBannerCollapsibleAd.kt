/*
 * Collapsible variant of AppLovinBannerAd that loads and shows the same way but reports
 * BANNER_COLLAPSIBLE; position returns this for chaining without storing the value.
 */
package ads.applovin

import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.inline.BannerCollapsible

class AppLovinBannerCollapsibleAd(unitId: String) :
    AppLovinBannerAd(unitId), BannerCollapsible {

    override fun type(): AdType {
        return AdType.BANNER_COLLAPSIBLE
    }

    override fun position(position: BannerCollapsible.Position): BannerCollapsible {
        // no-op
        return this
    }

}
