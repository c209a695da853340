/*
 * Builds StateHandlers; FACTORY is one shared StateHandler.Factory instance.
 */
package app.handler

import app.request.RequestState

fun interface HandlerFactory {
    fun create(callback: Callback, state: RequestState): StateHandler

    companion object {
        val FACTORY = StateHandler.Factory()
    }
}
