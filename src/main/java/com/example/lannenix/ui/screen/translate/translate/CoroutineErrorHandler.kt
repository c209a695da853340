package com.example.lannenix.ui.screen.translate.translate

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The element is keyed by CoroutineExceptionHandler, so adding it to a launch context installs it
 * as the handler for uncaught exceptions.
 */
class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The message goes to standard output, and the exception is also recorded to Crashlytics.
        print("Coroutine $context handle: $exception")

        FirebaseCrashlytics.getInstance().recordException(exception)
    }

}
