/*
 * Holds inline refresh settings, which count as active only when limit is set and above zero.
 */
package dev.norletor.haki.controller.dto

import androidx.annotation.Keep

@Keep
data class InlineRefreshDTO(
    var rate: Long? = null,
    var limit: Long? = null,
    var lazyCollapse: Boolean? = null
) {

    fun isActive(): Boolean {
        return limit != null && limit!! > 0
    }
}
