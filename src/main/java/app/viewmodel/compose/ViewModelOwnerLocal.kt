package app.viewmodel.compose

import androidx.compose.runtime.Composable

import m5.b1_2
import m5.z0_2

import p1.x_2

import x2.m0_2

/**
 * Starts as null, so an unprovided local always reaches the view tree fallback.
 */
internal val LocalViewModelOwner = x_2.c {
    null
}

// Falls back to the owner attached to the current view tree when none is provided.
@Composable
internal fun getViewModelOwner(): z0_2? {
    return LocalViewModelOwner.current
        ?: b1_2.a(m0_2.f_4.current)
}
