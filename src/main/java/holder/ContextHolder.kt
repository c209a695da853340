/*
 * A process-wide, mutable Context slot that stays null until something assigns it.
 */
package holder

import android.content.Context

/** The last Context handed in at start-up or by the update dialog. */
object ContextHolder {
    var context: Context? = null
}
