/*
 * Sealed throwable carrying a message; AlertException adds a code and optional title, and its
 * one-argument constructor sets code -1 and a null title.
 */
package app.lannenix.ui

sealed class BaseAlertException(
    open override val message: String?
) : Throwable(
    message = message
) {
    data class AlertException(
        val code: Int,
        override val message: String,
        val title: String?
    ) : BaseAlertException(
        message = message
    ) {
        constructor(message: String) : this(-1, message, null)
    }
}
