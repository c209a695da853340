/*
 * Sends a request state to the matching callback: SuccessResult calls onSuccess, LoadingState
 * calls onStart, and any other state does nothing. Factory only wraps its two arguments in a new
 * handler, and any two Factory instances compare equal with matching hash codes.
 */
package app.handler

import app.request.LoadingState
import app.request.RequestState
import app.request.SuccessResult

class StateHandler(val callback: Callback, val state: RequestState) {
    fun dispatch() {
        when (state) {
            is SuccessResult -> callback.onSuccess()
            is LoadingState -> {
                state.start
                callback.onStart()
            }
        }
    }
    
    class Factory : HandlerFactory {
        override fun create(callback: Callback, state: RequestState): StateHandler {
            return StateHandler(callback, state)
        }

        override fun equals(other: Any?) = other is Factory

        override fun hashCode() = javaClass.hashCode()
    }
}
