/*
 * Builds a full-screen chain of interstitial adapters that is itself an interstitial adapter
 * reporting AdType.INTERSTITIAL.
 */
package ads.chain

import dev.norletor.haki.ads.base.AdType
import ads.fullscreen.InterstitialAdapter

class InterstitialChain(
    networks: ArrayList<InterstitialAdapter>,
    fallback: InterstitialAdapter
) : TypedChain<InterstitialAdapter>(networks, fallback), InterstitialAdapter {
    override fun type(): AdType = AdType.INTERSTITIAL
}
