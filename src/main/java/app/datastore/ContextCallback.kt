package app.datastore

import android.content.Context
import haki.tracker.DataMigration

/** Default migrations producer: supplies no migrations. */
val ContextCallback = object : (Context) -> List<DataMigration<PreferencesState>> {
    // The context is ignored and every call returns a new empty list.
    override fun invoke(context: Context): List<DataMigration<PreferencesState>> = emptyList()
}
