/*
 * Carries fullscreen show settings where every field is nullable and defaults to null, so an unset
 * value stays distinct from a given one.
 */
package dev.norletor.haki.controller.dto

import androidx.annotation.Keep

import dev.norletor.haki.ads.base.ShowMode
import dev.norletor.haki.ads.fullscreen.FullscreenStrategy

@Keep
data class FullscreenStrategyDTO(
    var mode: ShowMode? = null,
    var timebase: Long? = null,
    var decay: Long? = null,
    var decayMax: Long? = null,
    var decayPer: FullscreenStrategy.DecayPer? = null,
    var step: Int? = null,
)
