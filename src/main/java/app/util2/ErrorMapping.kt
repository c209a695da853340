/*
 * Returns a BaseAlertException unchanged and wraps any other throwable's message, with null
 * becoming empty.
 */
package app.util2

import app.lannenix.ui.BaseAlertException

fun Throwable.toError(): BaseAlertException {
    return this as? BaseAlertException
        ?: BaseAlertException.AlertException(
            message = this.message.orEmpty()
        )
}
