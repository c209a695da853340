/*
 * Builds a horizontal row of five equally wide star ImageViews in code. A tap selects the stars up
 * to the tapped one, records the count in a value shared by all bars, notifies the listener and
 * pops that star.
 */
package dev.norletor.jutsu.ui.component

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes

/**
 * A row of five stars. Tapping the n-th star selects the first n and tells onStarChangeListener;
 * then the tapped star pops, between onStartAnimate and onCompleteAnimate.
 */
class JutsuRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Shared by every instance and reset in each new bar's init, so it holds the count of the most
     * recently created or tapped bar.
     */
    companion object {
        /** Stars chosen on the bar shown last; 0 until a star is tapped. */
        var currentRatedValue: Int = 0
    }

    var onStarChangeListener: (Int, Boolean) -> Unit = { _, _ -> }
    var onStartAnimate: () -> Unit = {}
    var onCompleteAnimate: () -> Unit = {}

    /** A drawable whose selected state is the filled star. */
    @DrawableRes
    var starDrawable: Int = 0
        set(value) {
            field = value
            stars.forEach { it.setImageResource(value) }
        }

    private val stars = List(5) { index ->
        ImageView(context).apply {
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            setOnClickListener { rate(index + 1) }
        }
    }

    init {
        orientation = HORIZONTAL
        currentRatedValue = 0
        stars.forEach { addView(it) }
    }

    private fun rate(value: Int) {
        currentRatedValue = value
        // For example, rate(3) selects indices 0 to 2 and clears indices 3 and 4. Tapping the same
        // star again still calls the listener.
        stars.forEachIndexed { index, star -> star.isSelected = index < value }
        onStarChangeListener(value, true)
        onStartAnimate()
        val star = stars[value - 1]
        // Scales up to 1.3 over 150 ms, then back to 1 over another 150 ms, and only then runs
        // onCompleteAnimate.
        star.animate().scaleX(1.3f).scaleY(1.3f).setDuration(150).withEndAction {
            star.animate().scaleX(1f).scaleY(1f).setDuration(150).withEndAction(onCompleteAnimate)
        }
    }
}
