/*
 * A single object that forwards every call to Timber. Each level has several alias names, and all
 * four property aliases return this same object. So `Logger.log.info(..)` and `Logger.info(..)`
 * reach the same Timber call.
 */
package logging

import timber.log.Timber

/**
 * The app's logger, over Timber (the planted trees decide where lines go). [tag] names the next
 * line only, as Timber's does; [channel], [instance], [log] and [tree] are the logger itself,
 * for the call forms `Logger.channel.info(..)`, `Logger.log.info(..)` and the like.
 */
object Logger {
    val channel get() = this
    val instance get() = this
    val log get() = this
    val tree get() = this

    /**
     * Timber's tag holds only for the next log call on the same thread, so the tag and its message
     * must be logged back to back.
     */
    infix fun tag(tag: String) = apply { Timber.tag(tag) }

    /** Tags the next line with the simple class name of [owner]. */
    infix fun tag(owner: Any) = tag(owner::class.java.simpleName)

    infix fun log(message: String) = Timber.d(message)
    fun verbose(message: String) = Timber.v(message)
    fun debug(message: String) = Timber.d(message)
    fun d(message: String) = Timber.d(message)
    fun info(message: String) = Timber.i(message)
    fun i(message: String) = Timber.i(message)
    fun warn(message: String) = Timber.w(message)
    /**
     * Writes at info level, not debug.
     */
    fun logMessage(message: String) = Timber.i(message)
    fun error(t: Throwable) = Timber.e(t)
    fun logError(t: Throwable) = Timber.e(t)
    fun e(t: Throwable) = Timber.e(t)
    fun e(t: Throwable, message: String) = Timber.e(t, message)
}
