/*
 * Binds the six views of the rewarded-interstitial dialog layout to typed fields. Each view is
 * looked up by id only once, inside bind.
 */
package databinding

import android.view.View
import androidx.core.view.ViewCompat
import android.widget.TextView
import norletor.lannenix.petjokes.humantodog.R

/** Views of layout dialog_rewarded_interstitial. */
class RewardedInterstitialBinding private constructor(
    val root: View,
    val title: TextView,
    val description: TextView,
    val btnCancel: TextView,
    val submitText: TextView,
    val timeLeft: TextView,
    val btnSubmit: View,
) {
    companion object {
        /**
         * requireViewById throws IllegalArgumentException when an id is missing, so a layout
         * without any of these views fails here rather than at first use. btnSubmit is typed only
         * as View.
         */
        fun bind(view: View) = RewardedInterstitialBinding(
            view,
            ViewCompat.requireViewById<TextView>(view, R.id.title),
            ViewCompat.requireViewById<TextView>(view, R.id.description),
            ViewCompat.requireViewById<TextView>(view, R.id.btnCancel),
            ViewCompat.requireViewById<TextView>(view, R.id.submitText),
            ViewCompat.requireViewById<TextView>(view, R.id.timeLeft),
            ViewCompat.requireViewById<View>(view, R.id.btnSubmit),
        )
    }
}
