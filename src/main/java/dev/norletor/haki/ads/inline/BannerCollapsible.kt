/*
 * An inline ad provider that also takes a TOP or BOTTOM position and returns a BannerCollapsible,
 * so calls can be chained.
 */
package dev.norletor.haki.ads.inline

import androidx.annotation.Keep
import ads.impression.InlineAdProvider

@Keep
interface BannerCollapsible: InlineAdProvider {
    @Keep
    enum class Position {
        TOP,
        BOTTOM
    }

    fun position(position: Position): BannerCollapsible
}
