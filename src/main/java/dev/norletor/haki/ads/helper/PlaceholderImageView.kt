/*
 * Shows a rounded, semi-transparent grey placeholder behind an ImageView until an image arrives.
 * Every constructor runs init to install it, and setting a bitmap or drawable removes it so the
 * image shows on a bare view.
 */
package dev.norletor.haki.ads.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.core.graphics.toColorInt
import app.util3.dpToPx

@Keep
class PlaceholderImageView: ImageView {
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
     * The plain colour set first is replaced at once by the rounded GradientDrawable assigned
     * last, so the shape is what appears.
     */
    private fun init() {
        setBackgroundColor("#80AAAAAA".toColorInt())
        // corner radius 8
        val shape = GradientDrawable()
        shape.setColor("#80AAAAAA".toColorInt())
        shape.cornerRadius = dpToPx(8)
        background = shape
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        // The placeholder is cleared even when bm is null, because the argument is never checked.
        setBackgroundColor(Color.TRANSPARENT)
        background = null
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        setBackgroundColor(Color.TRANSPARENT)
        background = null
    }
}
