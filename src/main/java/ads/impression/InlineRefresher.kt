/*
 * Adds periodic reloading on top of the wrapped provider. getView returns the provider's first
 * view and, when the placement's refresh config is active, starts a loop once that view is
 * attached. Each pass waits the configured rate and requests a fresh ad through the provider. It
 * then suspends until that request reports a lifecycle event and moves the shown ad view into the
 * first view. The refresh count lives on this instance, so every view it produces shares it.
 */
package ads.impression

import android.app.Activity
import android.view.View
import ads.core.AdLifecycleEvent
import ads.core.AdRequestConfig
import ads.debug.AdPreloader
import logging.Logger
import app.util3.createViewScope
import app.util3.doOnAttached
import app.util3.logClassName
import dev.norletor.haki.controller.dto.InlineRefreshDTO
import dev.norletor.haki.controller.placement.Placement
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.seconds

/**
 * Refresh feature
 */
class InlineRefresher(
    placement: Placement,
    preloader: AdPreloader
) : InlineAdDelegate(placement = placement, delegate = preloader) {

    private var refreshCount = 0
    /**
     * Fallback wait of 15000 ms, used when the config gives no rate.
     */
    private var refreshIntervalMillis: Long = 15.seconds.inWholeMilliseconds
    /**
     * Read once at construction; both the refresh loop and RefreshRequestWrapper read this field.
     */
    private var refreshConfig: InlineRefreshDTO? = placement.refresh.data()

    override fun getView(
        context: Activity,
        visitor: InlineViewVisitor?,
        listener: InlineAdListener?
    ): View {

        lateinit var loading: InlineAdView

        val wrapper = RefreshRequestWrapper(listener)
        // The cast requires the wrapped provider to return an InlineAdView; each refreshed ad is
        // later placed into this same view.
        loading = delegate.getView(
            context, visitor, wrapper
        ) as InlineAdView
        val refreshDTO = refreshConfig
        if (refreshDTO?.isActive() == true) {
            loading.doOnAttached(false) {
                loading.createViewScope().launch {
                    // Post-increment check: with limit 3, refreshCount values 0, 1 and 2 pass,
                    // giving three refreshes, and the count keeps its value across later getView
                    // calls.
                    while (refreshCount++ < refreshConfig!!.limit!!) {
                        delay(refreshConfig!!.rate ?: refreshIntervalMillis)
                        // Suspends until the new request reports a lifecycle event, so the next
                        // delay starts only after the previous refresh completes.
                        suspendCoroutine<Unit> { cont ->
                            val innerWrapper = InlineAdCallbackWrapper(listener)
                            innerWrapper.lifecycleListener = {
                                if (it is AdLifecycleEvent.AdShown) {
                                    Logger.logClassName(this@InlineRefresher).info("refresh ad: $placement")
                                    // showView detaches the ad view from any parent before adding
                                    // it; an adView that is not a View is replaced by a
                                    // HiddenInlineView.
                                    loading.showView(
                                        (it.adView as? View) ?: InlineAdView.HiddenInlineView(context)
                                    )
                                }
                                cont.resume(Unit)
                            }
                            // The view returned here is dropped; the refreshed ad reaches the
                            // screen only through the AdShown event handled above.
                            delegate.getView(
                                context, visitor, innerWrapper
                            )
                        }
                    }
                }
            }
        }
        return loading
    }

    inner class RefreshRequestWrapper(listener: InlineAdListener?) :
        InlineAdCallbackDelegate(listener) {
        override fun adRequest(): AdRequestConfig {
            val request = super.adRequest()
            // Only the first request goes through this wrapper; refresh requests use
            // InlineAdCallbackWrapper and keep their collapsible value.
            if (refreshConfig?.lazyCollapse == true) {
                // This mutates the object returned by the inner listener itself, not a copy.
                request.collapsible = false
            }
            return request
        }
    }
}
