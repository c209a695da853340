/*
 * A dialog button handler that quits the app from whichever button it is attached to.
 */
package app.plugins

import android.app.Activity
import android.content.DialogInterface

/** Closes the app: finishes the activity and every activity below it in its task. */
class QuitClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog and the pressed button's id are ignored, so every button that uses this
        // listener quits.
        activity.finishAffinity()
    }
}
