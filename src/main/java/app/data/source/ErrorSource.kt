/*
 * Corruption handler that propagates the corruption exception unchanged, so reading corrupted data
 * fails instead of being replaced.
 */
package app.data.source

import datastore.CorruptionException
import datastore.CorruptionHandler

/**
 * [CorruptionHandler] which rethrows the input [CorruptionException].
 */
class ErrorSource<T> : CorruptionHandler<T> {
    @Throws(CorruptionException::class)
    override fun produceNewData(corruption: CorruptionException): T {
        throw corruption
    }
}
