/*
 * Ad lifecycle listener that ignores the event and just runs the wrapped callback.
 */
package com.example.lannenix.ui.screen.splash

import ads.core.AdLifecycleEvent

class DismissCallbackAction(private val callback: () -> Unit) : (AdLifecycleEvent) -> Unit {
    override fun invoke(event: AdLifecycleEvent) {
        callback()
    }
}
