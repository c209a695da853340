/*
 * Looks up the in-app update dialog's views once from an inflated root and keeps them as typed
 * fields. The private constructor leaves bind as the only way to create one.
 */
package app.databinding

import android.view.View
import androidx.core.view.ViewCompat
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import norletor.lannenix.petjokes.humantodog.R

/** Views of layout dialog_in_app_update. */
class DialogInAppUpdateBinding private constructor(
    val root: View,
    val animation: LottieAnimationView,
    val image: ImageView,
    val title: TextView,
    val message: TextView,
    val confirmButton: View,
    val laterButton: View,
) {
    companion object {
        /**
         * requireViewById throws IllegalArgumentException when an id is missing, so a layout that
         * is out of step with these fields fails at bind rather than later.
         */
        fun bind(view: View) = DialogInAppUpdateBinding(
            view,
            ViewCompat.requireViewById<LottieAnimationView>(view, R.id.animation),
            ViewCompat.requireViewById<ImageView>(view, R.id.image),
            ViewCompat.requireViewById<TextView>(view, R.id.title),
            ViewCompat.requireViewById<TextView>(view, R.id.message),
            ViewCompat.requireViewById<View>(view, R.id.confirm_button),
            ViewCompat.requireViewById<View>(view, R.id.later_button),
        )
    }
}
