/*
 * Describes an inline ad setup that can nest variants of itself; configBy picks the first variant
 * whose adType matches.
 */
package dev.norletor.haki.controller.dto

import androidx.annotation.Keep

import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.ads.inline.BannerCollapsible

@Keep
data class InlineConfig(
    override var adType: AdType? = null,
    override var network: Network? = null,
    override var timeout: Long? = null,
    override var preload: Boolean? = null,
    var collapsible: BannerCollapsible.Position? = null,
    var refresh: InlineRefreshDTO? = null,
    var theme: InlineThemeDTO? = null,
    val variants: List<InlineConfig>? = null,
) : AdConfig {
    /**
     * Returns null when variants is null or empty or has no match; a null type matches a variant
     * with a null adType.
     */
    fun configBy(type: AdType?): InlineConfig? {
        return variants?.firstOrNull { it.adType == type }
    }
}
