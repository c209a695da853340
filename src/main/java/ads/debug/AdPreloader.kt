package ads.debug

import android.app.Activity
import android.view.View

import androidx.appcompat.app.AlertDialog

import ads.chain.InlinePoller
import ads.core.AdInstance
import ads.core.AdLifecycleEvent
import ads.core.AdLoadResult
import ads.fullscreen.AdEventListener
import ads.fullscreen.FullscreenAdLoader
import ads.impression.InlineAdCallbackDelegate
import ads.impression.InlineAdListener
import ads.impression.InlineAdView
import ads.impression.InlineViewVisitor
import visitors.add

import app.tasks.BundleUtil

import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.UnitId
import dev.norletor.haki.controller.placement.Placement

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.time.Duration.Companion.minutes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.Logger

import haki.tracker.AdsSdk

/**
 * Subclass of [AdDelegate] for preloading ads
 */
class AdPreloader(placement: Placement, ad: AdInstance) : AdDelegate(placement, ad) {
  companion object {
    val preloadStarted = AtomicBoolean(false)

    /**
     * Whether ads of the placement should be preloaded.
     */
    fun shouldPreload(placement: Placement) = with(placement) {
      val id = unitId.get()
      val type = adType.get()
      // Only a default unit of interstitial or app open type skips the placement's preload flag.
      if (id.isDefault() && (type == AdType.INTERSTITIAL || type == AdType.APP_OPEN)) {
        // Default interstitial and app open units are always preloaded
        true
      } else {
        preload.get()
      }
    }

    // Starts preloading fullscreen and native ads only once.
    fun preloadAll(activity: Activity) {
      // The check and the set are separate steps, so two calls at the same moment can both
      // preload; the flag is set only after all loaders have started.
      if (preloadStarted.get()) {
        return
      }
      AdsSdk.adManager.fullscreen.interstitial.loadFirst(activity)
      AdsSdk.adManager.fullscreen.appOpen.loadFirst(activity)
      val nativeLoader = InlinePoller(AdsSdk.adManager.inline.nativeAd)
      // The native preload runs in a new main-thread coroutine, so this returns before the native
      // preload finishes.
      CoroutineScope(Dispatchers.Main).launch { nativeLoader.poll() }

      preloadStarted.set(true)
    }
  }

  val logTag = "AdPreloader"

  override fun show(activity: Activity, dialog: AlertDialog?, callback: AdEventListener?, timeout: Long?, onLifecycleCompleted: (AdLifecycleEvent) -> Unit) =
    super.show(activity, dialog, BundleUtil.combineListeners(callback, arrayOf<AdEventListener>(ActivityCallback(activity))), timeout, onLifecycleCompleted)

  /**
   * Starts preloading once an ad is loaded or its view is ready.
   * The activity is only held weakly.
   */
  inner class ActivityCallback(activity: Activity) :
    AdEventListener, InlineViewVisitor {
    val activityRef = WeakReference(activity)

    override fun onAdLoaded(result: AdLoadResult) {
      // Nothing happens if the activity has already been collected.
      activityRef.get()?.also { activity ->
        preloadAll(activity)
        // Reloading the same fullscreen ad after it loads keeps one ad ready for the next show;
        // an inline ad is loaded again by its own view.
        if (shouldPreload(placement) && ad is FullscreenAdLoader) {
          Logger.tag(logTag)
          Logger.i("ads_preloaded: $placement")
          ad.load(activity, null)
        }
      }
    }

    override fun visit(view: View) {
      activityRef.get()?.also { activity ->
        preloadAll(activity)
      }
    }
  }

  /**
   * Ad options that hand the cached result to the ad request of default, non-collapsible units.
   */
  class PreloadAdRequest(
    listener: InlineAdListener?,
    val unitId: UnitId,
    val adType: AdType,
    val preloader: AdPreloader,
    val cachedResult: AdLoadResult.AdLoaded
  ) : InlineAdCallbackDelegate(listener) {
    /**
     * The wrapped request is changed in place and then returned.
     */
    override fun adRequest() = super.adRequest().also {
      if (unitId.isDefault() && !adType.isCollapsible) {
        Logger.tag(preloader.logTag)
        Logger.d("ads_loading: using current ${cachedResult}")
        it.result = cachedResult
      }
    }
  }

  override fun getView(
    context: Activity,
    adRequest: InlineViewVisitor?,
    adListener: InlineAdListener?
  ): View {
    @Suppress("NAME_SHADOWING")
    val adRequest = add(adRequest, ActivityCallback(context))

    if (shouldPreload(placement)) {
      val cachedResult = if (ad.type() == AdType.NATIVE) {
        // Cached native results are reused for less than 30 minutes
        AdsSdk.adManager.inline.nativeAd.loadedAds.poll()?.let {
          // The second pair element is a timestamp in milliseconds, so a result cached 31 minutes
          // ago is dropped after being polled.
          val age = System.currentTimeMillis() - it.second
          if (age < 30.minutes.inWholeMilliseconds) it.first else null
        }
      } else null

      Logger.tag(logTag)
      Logger.d("ads_loading: $cachedResult")

      // A cached result is used only when its network matches the placement's current network;
      // otherwise the plain view is built.
      if (cachedResult != null && cachedResult.network == placement.network.get()) {
        return PreloadAdRequest(
          adListener,
          placement.unitId.get(),
          placement.adType.get(),
          this, cachedResult
        ).let {
          val result = super.getView(context, adRequest, it) as InlineAdView
          // Default non-collapsible units get the cached result through the ad request, so only
          // the other units need the placeholder.
          if (!it.unitId.isDefault() || it.adType.isCollapsible) {
            Logger.tag(logTag)
            Logger.d("ads_loading: placeholder by $cachedResult")
            // Show the cached result as placeholder unless the view is already loaded
            val placeholder = inflate(context, cachedResult, adListener)
            // Skipping the placeholder after loading keeps it from covering a view that has
            // already loaded.
            if (!result.loaded.get()) {
              result.showPlaceholder(placeholder)
            }
          }
          result
        }
      }
    }
    return super.getView(context, adRequest, adListener) as InlineAdView
  }
}
