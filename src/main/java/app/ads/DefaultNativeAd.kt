/*
 * Native inline ad built on BaseAd, reporting NATIVE as its type.
 */
package app.ads

import ads.impression.InlineAdAlternate
import dev.norletor.haki.ads.base.AdType

class DefaultNativeAd : BaseAd(), InlineAdAlternate {
    override fun type() = AdType.NATIVE
}
