/*
 * Builds an inline chain of InlineAdAlternate adapters that is itself one and reports
 * AdType.NATIVE.
 */
package ads.chain

import dev.norletor.haki.ads.base.AdType
import ads.impression.InlineAdAlternate

class NativeChain(
    networks: ArrayList<InlineAdAlternate>,
    fallback: InlineAdAlternate
) : InlineChain<InlineAdAlternate>(networks, fallback), InlineAdAlternate {
    override fun type(): AdType = AdType.NATIVE
}
