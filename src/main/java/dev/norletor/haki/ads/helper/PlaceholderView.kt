/*
 * A plain View that only shows a rounded, semi-transparent grey placeholder. Unlike the other
 * placeholder views, it has no override that removes it, so the background stays unless other code
 * changes it.
 */
package dev.norletor.haki.ads.helper

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.core.graphics.toColorInt
import app.util3.dpToPx

@Keep
class PlaceholderView: View {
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
}
