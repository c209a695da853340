/*
 * Loads AdMob native ads and binds a loaded ad into an inflated NativeAdView. fetchInto builds an
 * AdLoader whose loaded ads are wrapped as AdLoadResult.AdLoaded and passed to the visitor, while
 * load failures go to a NativeAdListener. createView later takes such a result, inflates either
 * the caller's layout or inlineLayoutId, and fills each asset view it finds. It then registers the
 * ad on the view and destroys the ad when the view detaches.
 */
package ads.provider

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.inline.NativeTemplate
import dev.norletor.haki.exception.HakiException

import norletor.lannenix.petjokes.humantodog.R

import ads.impression.DefaultCompositeInlineVisitor
import ads.impression.InlineAdAlternate
import ads.impression.InlineAdListener
import ads.impression.NativeViewFinder
import app.util3.DetachCallbackListener
import ads.core.AdLoadResult
import logging.Logger

/**
 * Loading (fetchInto) and view building (createView) are separate calls, and createView expects an
 * AdLoaded result whose ad is a NativeAd, like those fetchInto delivers.
 */
open class AdmobNativeAd(unitId: String) : BannerAdProviderBase(unitId), InlineAdAlternate {
    @JvmField
    var inlineLayoutId: Int = 0

    init {
        inlineLayoutId = NativeTemplate.BIG1.layoutId
    }

    final override fun type(): AdType {
        return AdType.NATIVE
    }

    final override fun createView(
        context: Activity,
        loadedAd: AdLoadResult.AdLoaded,
        layoutRequest: InlineAdListener?
    ): View? {
        // Throws ClassCastException if the loaded ad is not a NativeAd.
        val adNative = loadedAd.ad as NativeAd
        val inlineLayout = layoutRequest?.layout()
        // The request's layout is used only when both the request and its layout are non-null; for
        // example, a null layoutRequest falls back to inlineLayoutId, which is BIG1 unless
        // changed.
        val layoutId = if (layoutRequest != null && inlineLayout != null) {
            inlineLayout.id
        } else {
            inlineLayoutId
        }


        // Inflated with no parent, so the root of the chosen layout must itself be a NativeAdView
        // or the cast fails.
        val adPlaceholder =
            LayoutInflater.from(context).inflate(layoutId, null) as NativeAdView
        // The options frame is removed from layout with GONE, and a layout without this frame is
        // accepted.
        adPlaceholder.findViewById<FrameLayout>(R.id.haki_ad_native_options_view)
            ?.apply {
                this.visibility = View.GONE
            }
        adPlaceholder.apply {
            val headline = findViewById<TextView?>(R.id.haki_ad_native_headline)
            val ad_headline = context.resources.getResourceEntryName(R.id.haki_ad_native_headline)
            Logger.d("$ad_headline ${R.id.haki_ad_native_headline} found")
            // The headline is required: a layout without it makes createView throw HakiException
            // before any other asset is bound.
            headline?.apply {
                text = adNative.headline
                headlineView = this
            } ?: throw HakiException("$ad_headline ${R.id.haki_ad_native_headline} not found")
            // The body is optional; when it exists but the ad body is null or empty it becomes
            // INVISIBLE, so it keeps its space in the layout.
            NativeViewFinder.findAdView<TextView>(context, adPlaceholder, R.id.haki_ad_native_body).apply {
                if (this != null) {
                    // visibility
                    this.visibility = if (adNative.body.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                    this.text = adNative.body
                }
                bodyView = this
            }
            // Unlike the body, a missing button stops createView with an exception, while a null
            // call to action only hides the button.
            NativeViewFinder.findAdView<Button>(context, adPlaceholder, R.id.haki_ad_native_button).apply {
                if (this != null) {
                    // visibility
                    if (adNative.callToAction == null) {
                        visibility = View.INVISIBLE
                    } else {
                        visibility = View.VISIBLE
                        text = adNative.callToAction
                    }
                    callToActionView = this
                } else {
                    throw Exception("R.id.ad_call_to_action not found")
                }
            }
            // The icon uses GONE rather than INVISIBLE, so an ad without an icon frees that space;
            // iconView is assigned even when the view is absent.
            NativeViewFinder.findAdView<ImageView>(context, adPlaceholder, R.id.haki_ad_native_icon)
                .apply {
                    if (this != null) {
                        if (adNative.icon == null) {
                            visibility = View.GONE
                        } else {
                            setImageDrawable(adNative.icon?.drawable)
                            visibility = View.VISIBLE
                        }
                    }
                    iconView = this
                }
            NativeViewFinder.findAdView<RatingBar>(context, adPlaceholder, R.id.haki_ad_native_rating)
                .apply {
                    if (this != null) {
                        if (adNative.starRating == null) {
                            visibility = View.INVISIBLE
                        } else {
                            // starRating is a Double converted for the bar, for example 4.5
                            // becomes 4.5f.
                            rating = adNative.starRating!!.toFloat()
                            visibility = View.VISIBLE
                        }
                    }
                    starRatingView = this
                }
            // Looked up with findViewById directly rather than through NativeViewFinder, and stays
            // optional like the other asset views.
            adPlaceholder.findViewById<TextView?>(R.id.haki_ad_native_advertiser).apply {
                if (this != null) {
                    if (adNative.advertiser == null) {
                        visibility = View.INVISIBLE
                    } else {
                        text = adNative.advertiser
                        visibility = View.VISIBLE
                    }
                }

                advertiserView = this
            }
            NativeViewFinder.findAdView<MediaView?>(context, adPlaceholder, R.id.haki_ad_native_media)
                .apply {
                    if (this != null) {
                        // Media content is set only when the ad has some, but mediaView is
                        // registered either way.
                        adNative.mediaContent?.let { mediaContent ->
                            this.setMediaContent(mediaContent)
                        }
                    }
                    mediaView = this
                }

        }
        // Called after every asset view is assigned, because the SDK registers the asset views set
        // on the NativeAdView when setNativeAd runs.
        adPlaceholder.setNativeAd(adNative)
        // Release the native ad once its view is detached
        adPlaceholder.addOnAttachStateChangeListener(
            DetachCallbackListener {
                adNative.destroy()
            }
        )
        return adPlaceholder
    }

    /**
     * Loading is asynchronous: loadAd returns at once and results arrive later through the
     * callbacks; with a null visitor, loaded ads are not passed on.
     */
    final override fun fetchInto(
        context: Activity,
        visitor: DefaultCompositeInlineVisitor?,
        listener: InlineAdListener?
    ) {
        // Video starts muted and AdChoices sits at the top right. Loaded ads go to the visitor,
        // and load failures go to NativeAdListener.
        val adLoader = AdLoader.Builder(context, unitId)
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    // Methods in the NativeAdOptions.Builder class can be
                    // used here to specify individual options settings.
                    .setVideoOptions(
                        VideoOptions.Builder().setStartMuted(true).build()
                    )
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()
            )
            .forNativeAd { nativeAd ->
                visitor?.onAdLoaded(
                    AdLoadResult.AdLoaded(
                        nativeAd,
                        nativeAd.responseInfo?.loadedAdapterResponseInfo?.adSourceName,
                        network(),
                        visitor
                    )
                )
            }
            .withAdListener(NativeAdListener(visitor))
            .build()

        // Sends a default AdRequest with no extra targeting.
        adLoader.loadAd(AdRequest.Builder().build())

    }

}
