/*
 * Every wrapper returns exactly what its extension returns and adds no checks or state, so
 * behaviour changes belong in the extensions.
 */
package app.util3

import android.app.Activity
import android.content.Context
import android.view.View
import kotlinx.coroutines.CoroutineScope

/*
 * The helpers of this package in the call forms their callers use: the receiver passed as the
 * first argument, an object's members, or a property. Each hands on to the extension.
 */

fun showToast(context: Context, text: String) = context.showToast(text)

fun isActivityAlive(activity: Activity) = activity.isActivityAlive()

fun copyToClipboard(context: Context, text: String) = context.copyToClipboard(text)

/** A new scope of this view, cancelled when it is detached. */
val View.viewScope: CoroutineScope get() = createViewScope()

/**
 * ViewUtils holds no state; its members only reorder arguments so that the view becomes the
 * receiver.
 */
object ViewUtils {
    fun dpToPx(dp: Int, view: View) = view.dpToPx(dp)

    fun collectTextViews(view: View, out: ArrayList<View>) = view.collectTextViews(out)
}
