/*
 * Serves as a View click callback that copies the fixed label to the clipboard, whichever view was
 * clicked.
 */
package app.ads.settings

import android.app.Activity
import android.content.Context
import android.view.View
import app.util3.copyToClipboard

class ViewClickHandler(
	activity: Activity,
	private val label: String
) : (View) -> Unit {

	private val context: Context = activity

	override operator fun invoke(view: View) {
		context.copyToClipboard(label)
	}
}
