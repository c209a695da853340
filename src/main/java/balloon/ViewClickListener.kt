/*
 * Callback interface receiving the clicked View through its onViewClick method.
 */
package balloon

import android.view.View

interface ViewClickListener {
    fun onViewClick(view: View)
}
