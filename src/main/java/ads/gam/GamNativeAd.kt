/*
 * Reuses the AdMob native ad, reporting its network as GAM.
 */
package ads.gam

import dev.norletor.haki.ads.base.Network
import ads.provider.AdmobNativeAd

class GamNativeAd(unitId: String) : AdmobNativeAd(unitId) {
    override fun network(): Network = Network.GAM
}
