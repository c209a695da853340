/*
 * Shows a rounded, semi-transparent grey placeholder behind a TextView until text is set. init
 * installs it in every constructor, and the setText override drops it.
 */
package dev.norletor.haki.ads.helper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.graphics.toColorInt
import app.util3.dpToPx

@Keep
class PlaceholderTextView: TextView {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        setBackgroundColor("#80AAAAAA".toColorInt())
        // corner radius 8
        val shape = GradientDrawable()
        shape.setColor("#80AAAAAA".toColorInt())
        shape.cornerRadius = dpToPx(8)
        background = shape
    }

    /**
     * Overrides the setText overload that takes a BufferType. The background is removed after
     * super returns, even when text is null or empty.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        setBackgroundColor(Color.TRANSPARENT)
        background = null
    }
}
