package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Prints uncaught coroutine exceptions and reports them to Crashlytics. They do not reach the
 * thread's default handler.
 */
internal class ExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        print("Coroutine $context handle: $exception")
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
