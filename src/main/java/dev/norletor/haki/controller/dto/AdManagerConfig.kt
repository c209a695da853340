/*
 * Top-level ad setup: mediation network defaulting to ADMOB, optional inline and fullscreen
 * settings, and per-placement configs.
 */
package dev.norletor.haki.controller.dto

import androidx.annotation.Keep

import dev.norletor.haki.ads.base.Network

@Keep
data class AdManagerConfig(
    val mediation:Network = Network.ADMOB,
    val inline: InlineConfig? = null,
    val fullscreen:FullscreenConfig? = null,
    val placements:List<PlacementConfig>? = null
)
