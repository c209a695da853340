package app.data.source

import datastore.CorruptionException
import datastore.CorruptionHandler
import java.io.IOException

/**
 * [CorruptionHandler] which replaces corrupted data with the result of [produceNewData].
 */
class ProducedDataSource<T>(
    val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
    @Throws(IOException::class)
    override fun produceNewData(corruption: CorruptionException) = produceNewData.invoke(corruption)
}
