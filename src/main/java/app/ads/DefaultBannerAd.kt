/*
 * Inline banner built on BaseAd, reporting BANNER as its type.
 */
package app.ads

import ads.impression.InlineAdAdapter
import dev.norletor.haki.ads.base.AdType

class DefaultBannerAd : BaseAd(), InlineAdAdapter {
    override fun type() = AdType.BANNER
}
