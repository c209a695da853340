/*
 * Groups inline adapters into an inline chain that is itself an inline adapter reporting
 * AdType.BANNER.
 */
package ads.chain

import dev.norletor.haki.ads.base.AdType
import ads.impression.InlineAdAdapter

class BannerChain(
    networks: ArrayList<InlineAdAdapter>,
    fallback: InlineAdAdapter
) : InlineChain<InlineAdAdapter>(networks, fallback), InlineAdAdapter {
    override fun type(): AdType = AdType.BANNER
}
