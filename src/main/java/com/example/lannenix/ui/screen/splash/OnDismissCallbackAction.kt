/*
 * Ad lifecycle listener that discards the event and invokes the wrapped callback; the interstitial
 * path uses it.
 */
package com.example.lannenix.ui.screen.splash

import ads.core.AdLifecycleEvent

class OnDismissCallbackAction(private val callback: () -> Unit) : (AdLifecycleEvent) -> Unit {
    override fun invoke(event: AdLifecycleEvent) {
        callback()
    }
}
