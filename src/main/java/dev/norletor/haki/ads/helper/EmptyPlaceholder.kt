/*
 * Shows a semi-transparent grey rounded rectangle; its Context-plus-AttributeSet constructor lets
 * layouts inflate it from XML.
 */
package dev.norletor.haki.ads.helper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import app.util3.dpToPx

class EmptyPlaceholder(context: Context, attrs: AttributeSet) : View(context, attrs) {

    init {
        setBackgroundColor(Color.parseColor("#80AAAAAA"))
        with(GradientDrawable()) {
            this.setColor(Color.parseColor("#80AAAAAA"))
            this.cornerRadius = dpToPx(8)
            // Replaces the flat colour background set above, so the rounded drawable is what gets
            // drawn.
            background = this
        }
    }
}
