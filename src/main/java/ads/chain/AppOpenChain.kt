/*
 * Chains app-open adapters so the chain itself acts as an app-open adapter reporting
 * AdType.APP_OPEN.
 */
package ads.chain

import dev.norletor.haki.ads.base.AdType
import ads.fullscreen.AppOpenAdapter

class AppOpenChain(
    networks: List<AppOpenAdapter>,
    fallback: AppOpenAdapter
) : TypedChain<AppOpenAdapter>(networks, fallback), AppOpenAdapter {
    override fun type(): AdType = AdType.APP_OPEN
}
