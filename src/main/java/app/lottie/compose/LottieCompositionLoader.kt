/*
 * Loads a Lottie composition with retries and publishes the result into a shared LottieState. Each
 * pass normalizes the folder paths and the extension, then calls lottieComposition. Success fills
 * the state under its lock. A failure is counted and handed to onRetry. If the loop ends while the
 * state is not complete, the state receives the last error.
 */
package app.lottie.compose

import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import lottiecompose.lottieComposition
import lottiecompose.normalizeFolderPath

internal class LottieCompositionLoader(
    private val onRetry: suspend (Int, Throwable) -> Boolean,
    private val context: Context,
    private val spec: LottieCompositionSpec,
    private val assetName: String,
    private val fileName: String,
    private val resourcePrefix: String,
    private val cacheKey: String,
    private val stateHolder: State<LottieState>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Counts failed attempts, so onRetry(1, e) is asked after the first failure; lastError is
        // set whenever retryCount is above zero, which keeps the !! in the loop condition from
        // throwing.
        var retryCount = 0
        var lastError: Throwable? = null
        // The first attempt always runs; later ones only while onRetry agrees.
        while (!stateHolder.value.isSuccessState.value && (retryCount == 0 || onRetry(retryCount, lastError!!))) {
            try {
                val imageFolder = normalizeFolderPath(assetName)
                val fontFolder = normalizeFolderPath(fileName)
                var extension = resourcePrefix
                // Adds a leading dot unless the prefix is blank or already dotted: "json" becomes
                // ".json", ".json" stays, and a blank prefix stays blank.
                if (!extension.isBlank() && !extension.startsWith(".")) {
                    extension = "." + extension
                }
                val composition = lottieComposition(
                    context,
                    spec,
                    imageFolder,
                    fontFolder,
                    extension,
                    cacheKey,
                )
                val state = stateHolder.value
                // Checking completeness inside the lock keeps this write from replacing a result
                // that another writer locking the same state has already set.
                synchronized(state) {
                    if (!state.isCompleteState.value) {
                        state.compositionState.value = composition
                        state.compositionDeferred.complete(composition)
                    }
                }
            } catch (e: Throwable) {
                lastError = e
                retryCount++
            }
        }
        // Failure is reported only when some attempt threw and the state is still not complete
        // after the loop.
        if (!stateHolder.value.isCompleteState.value && lastError != null) {
            val state = stateHolder.value
            synchronized(state) {
                if (!state.isCompleteState.value) {
                    state.errorState.value = lastError
                    state.compositionDeferred.completeExceptionally(lastError)
                }
            }
        }
    }
}
