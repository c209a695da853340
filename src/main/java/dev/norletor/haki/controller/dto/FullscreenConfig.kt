/*
 * Fullscreen ad settings implementing AdConfig, plus a strategy and nested variants that configBy
 * searches by ad type.
 */
package dev.norletor.haki.controller.dto

import androidx.annotation.Keep

import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network

@Keep
data class FullscreenConfig(
    override var adType: AdType? = null,
    override var network: Network? = null,
    override var timeout: Long? = null,
    override var preload: Boolean? = null,
    var strategy:FullscreenStrategyDTO? = null,
    val variants:List<FullscreenConfig>? = null
):AdConfig{
    /**
     * Returns the first direct variant whose adType equals the argument, or null when variants is
     * null or none match; nested variants are not searched.
     */
    fun configBy(adType: AdType):FullscreenConfig? {
        return variants?.find { it.adType == adType }
    }
}
