/*
 * Gives inline ad units one shared load-and-show flow, so subclasses only supply how an ad is
 * fetched and how a loaded ad becomes a view. getView returns an InlineAdView container at once.
 * In a coroutine tied to that view, it reuses the listener's existing request result or calls load
 * and waits, bounded by a timeout from AppPreferences. load wraps the caller's visitor with
 * impression and shown-ad tracking before fetchInto. inflate builds the ad view, runs the
 * wrapper's visitor once the view is attached, and notifies the listener.
 */
package ads.fullscreen

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ads.core.AdLifecycleEvent
import ads.core.AdLoadResult
import ads.core.AdLoadResult.AdFailure
import ads.core.AdLoadResult.AdLoaded
import ads.impression.DefaultCompositeInlineVisitor
import ads.impression.InlineAdListener
import ads.impression.InlineAdProvider
import ads.impression.InlineAdView
import ads.impression.InlineViewVisitor
import visitors.add
import ads.interceptor.InlineImpressioner
import ads.interceptor.ViewShownAdTracker
import app.ads.settings.AppPreferences
import app.util3.createViewScope
import app.util3.doOnAttached
import norletor.lannenix.petjokes.humantodog.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import tracker.reportIfFail
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class InlineBase(unitId: String) : BaseAdUnit(unitId), InlineAdProvider {

    abstract fun createView(
        context: Activity,
        wrapper: AdLoaded,
        adListener: InlineAdListener?
    ): View?

    abstract fun fetchInto(
        context: Activity,
        visitor: DefaultCompositeInlineVisitor?,
        adListener: InlineAdListener?
    )

    final override fun inflate(context: Activity, wrapper: AdLoaded, adListener: InlineAdListener?): View {
        // createView may return null, but inflate promises a non-null View, so a null here throws
        // a NullPointerException.
        val view = createView(context, wrapper, adListener)!!
        view.doOnAttached {
            wrapper.visitor?.visit(view)
            view.postDelayed({
                view.rootView?.requestLayout()
            }, 500)
        }
        adListener?.onCreated(view )
        return view
    }

    final override fun load(context: Activity, visitor: InlineViewVisitor?, adListener: InlineAdListener?) {
        // Combines the caller's visitor, which may be null, with an impression interceptor and a
        // shown-ad tracker bound to this unit, so every fetch started by load passes through both.
        val defaultVisitor = add(
            visitor,
            InlineImpressioner(),
            ViewShownAdTracker(this)
        )
        fetchInto(context, defaultVisitor, adListener)
    }

    final override fun getView(context: Activity, visitor: InlineViewVisitor?, adListener: InlineAdListener?): View {
        val view = InlineAdView(context)
        val layout = adListener?.layout()
        if (layout != null) {
            runCatching {
                val use = LayoutInflater.from(view.context).inflate(layout.id, view, false)
                // The listener's layout replaces the placeholder's children; any failure, such as
                // a missing placeholder id, goes to reportIfFail instead of being thrown, and the
                // default layout stays.
                view.findViewById<FrameLayout>(R.id.placeholder)!!.apply {
                    removeAllViews()
                    addView(use)
                }
            }.reportIfFail()
        }

        view.createViewScope().launch {
            launch {
                // The container's visibility follows FullscreenAdLoader.hidden for as long as the
                // view scope lives.
                FullscreenAdLoader.hidden.collectLatest {
                    view.visibility = if (it) View.INVISIBLE else View.VISIBLE
                }
            }
            // Use the already requested ad if any, otherwise load one with a timeout
            val wrapper = adListener?.adRequest()?.result ?: withTimeoutOrNull(AppPreferences.inlineTimeout.get().toLong()) {
                // If neither callback resumes before the timeout, withTimeoutOrNull yields null.
                suspendCancellableCoroutine<AdLoadResult> { continuation ->
                    load(context, add(visitor, onCompose = {
                        onError = { continuation.resume(AdFailure(it)) }
                        onRefreshed = { continuation.resume(it) }
                    }), adListener)
                }
            }
            // Any other result, including that null, reports AdFailed with the empty container.
            if (wrapper is AdLoaded) {
                val inflatedView = inflate(context, wrapper, adListener)
                view.showView(inflatedView)
                adListener?.onLifecycleCompleted(AdLifecycleEvent.AdShown(view, this@InlineBase))
            } else {
                adListener?.onLifecycleCompleted(AdLifecycleEvent.AdFailed(view))
            }
        }
        return view
    }

    /**
     * These overloads pass no visitor, and the first also passes no listener.
     */
    fun getView(context: Activity): View {
        return getView(context, null, null)
    }

    fun getView(context: Activity, adListener: InlineAdListener?): View {
        return getView(context, null, adListener)
    }

}
