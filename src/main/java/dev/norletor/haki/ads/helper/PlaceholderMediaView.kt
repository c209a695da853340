/*
 * Gives a MediaView a rounded, semi-transparent grey placeholder background from construction
 * until content appears. Every constructor calls init. Each addView overload and setMediaContent
 * calls the parent first and then drops the background, so the first child or media content
 * attached ends the placeholder, and nothing puts it back.
 */
package dev.norletor.haki.ads.helper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.graphics.toColorInt
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import app.util3.dpToPx

@Keep
class PlaceholderMediaView: MediaView {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Uses the same style as the other placeholder views: the colour set first is overwritten by
     * the rounded drawable assigned last.
     */
    private fun init() {
        setBackgroundColor("#80AAAAAA".toColorInt())
        // corner radius 8
        val shape = GradientDrawable()
        shape.setColor("#80AAAAAA".toColorInt())
        shape.cornerRadius = dpToPx(8)
        background = shape
    }

    /**
     * All five addView overloads are overridden, so adding a child by any of them removes the
     * placeholder.
     */
    override fun addView(child: View?) {
        super.addView(child)
        setBackgroundColor(Color.TRANSPARENT)
        background = null
    }

    override fun addView(child: View?, index: Int) {
        super.addView(child, index)
        setBackgroundColor(Color.TRANSPARENT)
        background = null
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        setBackgroundColor(Color.TRANSPARENT)
        background = null
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)
        setBackgroundColor(Color.TRANSPARENT)
        background = null
    }

    override fun addView(child: View?, width: Int, height: Int) {
        super.addView(child, width, height)
        setBackgroundColor(Color.TRANSPARENT)
        background = null
    }

    /**
     * The background is cleared even for null content, since the argument is not checked before
     * the reset.
     */
    override fun setMediaContent(mediaContent: MediaContent?) {
        super.setMediaContent(mediaContent)
        setBackgroundColor(Color.TRANSPARENT)
        background = null
    }
}
