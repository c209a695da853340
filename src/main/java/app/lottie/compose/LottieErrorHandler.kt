/*
 * Retry policy that declines every retry, so the loader makes exactly one attempt.
 */
package app.lottie.compose

internal class LottieErrorHandler : suspend (Int, Throwable) -> Boolean {

    override suspend fun invoke(failCount: Int, error: Throwable): Boolean {
        return false
    }
}
