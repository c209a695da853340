package dev.norletor.haki.ads.inline

import android.app.Activity
import android.view.View
import androidx.annotation.Keep
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network
import gi.AdInflate
import ki.AdConfig
import ki.AdTemplate
import ki.InlineAd

/**
 * Inline ad contract for a collapsible banner, with a position choice that returns the same type
 * so calls can be chained.
 */
@Keep
interface BannerCollapsible: InlineAd {
    @Keep
    enum class Position {
        TOP,
        BOTTOM
    }

    override fun getView(activity: Activity, config: AdConfig, layout: AdTemplate): View
    fun getView(activity: Activity): View

    override fun type(): AdType

    override fun inflate(activity: Activity, mode: AdInflate.Mode, template: AdTemplate?): View

    fun getView(activity: Activity, template: AdTemplate): View
    override fun load(activity: Activity, config: AdConfig, template: AdTemplate)

    override fun network(): Network

    override fun unitId(): String

    /**
     * Returns a BannerCollapsible so calls can be chained; callers should use the returned value.
     */
    fun position(position: Position): BannerCollapsible
}
