/*
 * Tagged logging for the ad code. reportIfFail runs a block, or inspects a Result, and sends any
 * failure to the error path without swallowing it.
 */
package tracker

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

/**
 * The ad library's own log lines, under the tag "HakiTracker"; errors also go to the crash reports.
 */
object HakiTracker {
    fun log(message: String) {
        Logger.tag("HakiTracker")
        Logger.info(message)
    }

    fun error(message: String, error: Throwable) {
        Logger.tag("HakiTracker")
        Logger.e(error, message)
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}

/**
 * Runs [block]; a failure is reported and handed back in the result.
 */
inline fun <T> reportIfFail(block: () -> T): Result<T> = runCatching(block).reportIfFail()

/**
 * The failure is wrapped in a new Exception whose cause is the original, and the Result is
 * returned unchanged.
 */
fun <T> Result<T>.reportIfFail(): Result<T> = onFailure { HakiTracker.error("reportIfFail", Exception(it)) }
