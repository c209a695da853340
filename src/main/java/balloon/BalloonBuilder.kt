/*
 * Holds mutable arrow and text settings for a balloon. Arrow sizes are converted from
 * density-independent pixels to whole pixels using the system display metrics rather than the
 * passed context.
 */
package balloon

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import kotlin.math.roundToInt

class BalloonBuilder(val context: Context) {

    var arrowDrawable: Drawable? = null
    var arrowAlign: ArrowAlign = ArrowAlign.START
    /**
     * 28dp is scaled by the system density and rounded, so at density 2.0 this is 56 pixels.
     */
    var arrowWidth: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 28f, Resources.getSystem().displayMetrics
    ).roundToInt()
    var arrowHeight: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 28f, Resources.getSystem().displayMetrics
    ).roundToInt()
    var arrowSpacing: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
    ).roundToInt()
    var arrowColor: Int = Color.WHITE

    var text: String = ""
}
