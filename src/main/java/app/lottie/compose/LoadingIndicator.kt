/*
 * Guards the loading dialog: show skips a dialog that is already visible or whose activity is
 * known to be dead, and hide dismisses only a visible one.
 */
package app.lottie.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AlertDialog
import app.util3.isActivityAlive

/**
 * Shows and hides the loading dialog of a fullscreen ad, only while its activity is alive.
 */
object LoadingIndicator {
    fun show(dialog: AlertDialog) {
        // A context with no Activity underneath gives null, and null != false is true, so the
        // dialog still shows.
        if (!dialog.isShowing && dialog.context.activity()?.isActivityAlive() != false) {
            dialog.show()
        }
    }

    fun hide(dialog: AlertDialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    private fun Context.activity(): Activity? =
        this as? Activity ?: (this as? ContextWrapper)?.baseContext?.activity()
}
