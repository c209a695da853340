package dev.norletor.haki.controller.dto

import androidx.annotation.Keep

import dev.norletor.haki.ads.base.ShowMode
import dev.norletor.haki.ads.fullscreen.FullscreenStrategy
import dev.norletor.haki.controller.placement.FlexibleData

import app.ads.settings.AppPreferences

/**
 * Each field pairs a fallback with an optional current value. Only timebase and decayMax draw both
 * from AppPreferences, while mode, decay, decayPer and step start with a null second value.
 */
@Keep
data class FullscreenStrategyFlex(
    var mode: FlexibleData<ShowMode> = FlexibleData(ShowMode.TIMEBASE, null),
    var timebase: FlexibleData<Long> = FlexibleData(
        AppPreferences.fullscreenTimebase.defaultValue,
        AppPreferences.fullscreenTimebase.get()
    ),
    var decay: FlexibleData<Long> = FlexibleData(0L, null),
    var decayMax: FlexibleData<Long> = FlexibleData(
        AppPreferences.fullscreenTimebaseDecayMax.defaultValue,
        AppPreferences.fullscreenTimebaseDecayMax.get()
    ),
    var decayPer: FlexibleData<FullscreenStrategy.DecayPer> = FlexibleData(FullscreenStrategy.DecayPer.AD, null),
    var step: FlexibleData<Int> = FlexibleData(0, null),
)
