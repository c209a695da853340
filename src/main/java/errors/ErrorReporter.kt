/*
 * Reports a caught throwable as an error log line with its stack trace, and also as a long toast
 * when the source is a Context.
 */
package errors

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

/**
 * Shows a caught error on screen (debug builds call it): a toast when [source] is a Context, and a
 * log line naming [source] in every case.
 */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable, source: Any?, flags: Int) {
        Log.e("HakiTracker", "reportIfFail ${source ?: ""}", error)
        if (source is Context) {
            // Posted to the main looper so that a report from any thread can still show a toast.
            Handler(Looper.getMainLooper()).post { Toast.makeText(source, error.toString(), Toast.LENGTH_LONG).show() }
        }
    }
}
