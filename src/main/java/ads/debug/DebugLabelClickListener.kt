/*
 * Copies the owner's placement, as rendered by its toString, to the clipboard, then confirms with
 * a toast that names the placement id.
 */
package ads.debug

import android.content.Context
import android.view.View
import app.util3.copyToClipboard
import app.util3.showToast

/**
 * A click on a debug label copies the placement's resolved settings, to paste in a report.
 */
class DebugLabelClickListener(
    private val context: Context,
    private val owner: DebugAdWrapper,
) : View.OnClickListener {
    override fun onClick(view: View) {
        context.copyToClipboard(owner.placement.toString())
        context.showToast("Copied ${owner.placement.id}")
    }
}
