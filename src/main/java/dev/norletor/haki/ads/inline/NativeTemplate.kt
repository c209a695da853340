package dev.norletor.haki.ads.inline

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.Keep
import androidx.cardview.widget.CardView
import ads.core.AdLifecycleEvent
import ads.core.AdRequestConfig
import ads.impression.InlineAdListener
import ads.impression.Layout
import app.util3.dpToPx
import norletor.lannenix.petjokes.humantodog.R
import java.util.Locale

/**
 * Styling for a native ad layout. Nullable fields fall back to defaults in custom(), and those
 * fallbacks are not always the same as the constructor defaults.
 */
@Keep
data class NativeTemplate(
    var layoutId: Int = R.layout.haki_native_big1_layout,

    var adAttributionColor: Int? = Color.BLUE,
    var layoutPadding: Int? = 0,
    var layoutRadius: Int? = 8,

    var layoutBackgroundColor: Int? = Color.TRANSPARENT,
    var layoutBorderColor: Int? = Color.TRANSPARENT,

    var buttonTextColor: Int? = Color.WHITE,
    var buttonColor: Int? = Color.BLUE,
    var buttonRadius: Int? = 8,

    var textColor: Int? = Color.BLACK,
): InlineAdListener {
    /**
     * Request built with argument 0 for every template.
     */
    override fun adRequest(): AdRequestConfig = AdRequestConfig(0)

    // The screens style a template through these setters.
    fun setButtonRadius(value: Int) { buttonRadius = value }
    fun setLayoutRadius(value: Int) { layoutRadius = value }
    fun setLayoutBackgroundColor(value: Int) { layoutBackgroundColor = value }
    fun setButtonColor(value: Int) { buttonColor = value }
    fun setButtonTextColor(value: Int) { buttonTextColor = value }
    fun setAdAttributionColor(value: Int) { adAttributionColor = value }
    fun setLayoutBorderColor(value: Int) { layoutBorderColor = value }

    /**
     * Each part is styled only when its id is found in the inflated view, so layouts that leave
     * out a part are skipped without error.
     */
    fun custom(nativeAdView: View) {
        // Set attribution in the ad template
        nativeAdView.findViewById<View>(R.id.haki_ad_native_attribution)?.apply {
            // Set the attribution color from the template, or use blue as a fallback
            val drawableColor = background as GradientDrawable
            // The cast throws if the attribution view's background is not a GradientDrawable.
            drawableColor.setColor(adAttributionColor ?: Color.BLUE)
        }

        // Set template card container
        nativeAdView.findViewById<CardView>(R.id.haki_ad_native_card_container)?.apply {
            // Set the card radius from the template, or use 0 as a fallback
            radius = dpToPx(layoutRadius ?: 0)

            // Set the card background color from the template, or use white as a fallback
            setCardBackgroundColor(layoutBackgroundColor ?: Color.WHITE)

            // Set the card padding from the template, or use 0 as a fallback
            (layoutPadding ?: 0).let {
                // The padding value is used as raw pixels on all four sides; unlike the radii it
                // is not converted from dp.
                setPadding(it, it, it, it)
            }

            // The default border is TRANSPARENT, not null, so this branch runs by default and
            // replaces the card background with a drawable that has a 1 px stroke.
            if (layoutBorderColor != null) {
                // Create a new drawable to be used as the background
                val drawable = GradientDrawable()

                // Set the drawable shape to be rectangular
                drawable.shape = GradientDrawable.RECTANGLE

                // Set the drawable border color from the template
                drawable.setStroke(1, layoutBorderColor!!)

                // Set the drawable radius from the template, or use 0 as a fallback
                drawable.cornerRadius =
                    dpToPx(layoutRadius ?: 0)

                // Set the drawable background color from the template, or use white as a fallback
                drawable.setColor(layoutBackgroundColor ?: Color.WHITE)

                // Set the drawable as the background of the view
                this.background = drawable
            }
        }

        // Set headline text color
        nativeAdView.findViewById<TextView>(R.id.haki_ad_native_headline)?.apply {
            // A null textColor falls back to black, the same as the default.
            setTextColor(textColor ?: Color.BLACK)
        }

        // Set body text color
        nativeAdView.findViewById<TextView>(R.id.haki_ad_native_body)?.apply {
            setTextColor(textColor ?: Color.BLACK)
        }

        // Set CTA button
        nativeAdView.findViewById<Button>(R.id.haki_ad_native_button)?.apply {
            // A new drawable is built on each call, so calling custom() again on the same view
            // does not carry state from the earlier call.
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE

            // Set the button color from the template, or use blue as a fallback
            drawable.setColor(buttonColor ?: Color.BLUE)

            // Set the button radius from the template, or use 0 as a fallback
            drawable.cornerRadius =
                dpToPx(buttonRadius ?: 0)

            // Set the custom drawable as the button's background
            background = drawable

            // Set the button text color from the template, or use black as a fallback
            setTextColor(buttonTextColor ?: Color.BLACK)
        }
    }

    override fun onCreated(nativeView: View) {
        custom(nativeView)
    }

    /**
     * layoutId is wrapped in a Layout.
     */
    override fun layout(): Layout = Layout(layoutId)
    override fun onLifecycleCompleted(result: AdLifecycleEvent) {}

    suspend fun onBinding(parent: ViewGroup?, view: View?) {}

    companion object {
        @JvmField
        val SM1 = NativeTemplate(
            layoutId = R.layout.haki_native_sm1_layout,
        )
        @JvmField
        val MD1 = NativeTemplate(
            layoutId = R.layout.haki_native_md1_layout,
        )
        /**
         * BIG2 is private, but getValidId can still choose it by name.
         */
        private val BIG2 = NativeTemplate(
            layoutId = R.layout.haki_native_big2_layout,
        )
        @JvmField
        val BIG1 = NativeTemplate(
            layoutId = R.layout.haki_native_big1_layout,
        )
    }

    /**
     * Maps a preset name to its layout id, ignoring case, so "md1" gives MD1. A null name keeps
     * this template's own layoutId, and an unknown name gives BIG1.
     */
    fun getValidId(id: String?): Int {
        var layoutId = this.layoutId
        id?.let {
            // Locale.ROOT keeps the uppercase result the same on every device locale, so a name
            // like "big1" still matches.
            when (it.uppercase(Locale.ROOT)) {
                "SM1" -> layoutId = SM1.layoutId
                "MD1" -> layoutId = MD1.layoutId
                "BIG2" -> layoutId = BIG2.layoutId
                "BIG1" -> layoutId = BIG1.layoutId
                // Unknown names fall back to the big layout
                else -> layoutId = BIG1.layoutId
            }
        }

        return layoutId
    }
}
