/*
 * Suspends the caller for two seconds without blocking its thread.
 */
package app.fakecall

import kotlinx.coroutines.delay

suspend fun endCallDelayCoroutine() {
    delay(2000L)
}
