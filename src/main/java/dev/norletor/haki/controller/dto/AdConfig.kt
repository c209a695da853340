/*
 * Common nullable, mutable ad settings that config classes such as FullscreenConfig implement and
 * override.
 */
package dev.norletor.haki.controller.dto

import androidx.annotation.Keep

import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network

@Keep
interface AdConfig {
    var adType: AdType?
    var network: Network?
    var timeout: Long?
    var preload: Boolean?
}
