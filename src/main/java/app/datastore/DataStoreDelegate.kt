/*
 * A property delegate on Context that lazily builds one DataStoreWrapper per delegate instance,
 * using double-checked locking so concurrent first reads build it once. The store uses
 * storeName.preferences_pb under files/datastore and applies the supplied migrations through one
 * MigrationCollector. When no corruption handler is given, it falls back to ErrorSource.
 */
package app.datastore

import android.content.Context
import app.data.source.ErrorSource
import haki.tracker.DataStoreFactory
import haki.tracker.DataStoreImpl
import haki.tracker.DataStoreWrapper
import haki.tracker.DataMigration
import haki.tracker.CorruptionHandler
import haki.tracker.MigrationCollector
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

class DataStoreDelegate(
    val storeName: String,
    private val corruptionHandler: CorruptionHandler<PreferencesState>?,
    private val produceMigrations: (Context) -> List<DataMigration<PreferencesState>>,
    private val scope: CoroutineScope,
) {
    /**
     * Volatile lets the unlocked fast path see a store published by another thread.
     */
    @Volatile
    private var store: DataStoreWrapper? = null
    private val lock = Any()

    operator fun getValue(thisRef: Context, property: KProperty<*>): DataStoreWrapper {
        return store ?: synchronized(lock) {
            if (store == null) {
                // The application context is used so the cached store does not keep the caller's
                // context, such as an activity.
                val applicationContext = thisRef.applicationContext
                val handler = corruptionHandler
                val migrations = produceMigrations(applicationContext)
                val dataScope = scope
                val fileFactory = PreferencesFileFactory(applicationContext, this)
                val delegate = DataStoreFactory<PreferencesState>(
                    produceFile = fileFactory,
                )
                val dataDelegate = DataStoreImpl<PreferencesState>(
                    fileFactory = delegate,
                    migrations = listOf(
                        MigrationCollector<PreferencesState>(
                            migrations = migrations,
                            corruptionHandler = null,
                        ),
                    ),
                    corruptionHandler = handler ?: ErrorSource<PreferencesState>(),
                    scope = dataScope,
                )
                store = DataStoreWrapper(dataDelegate)
            }
            store!!
        }
    }
}
