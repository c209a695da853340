package app.datastore

import android.content.Context
import java.io.File

/**
 * Lazy PreferencesState file factory. Files are stored in a "datastore" subdirectory of the app's
 * files directory.
 */
class PreferencesFileFactory(
    private val context: Context,
    private val owner: DataStoreDelegate,
) : () -> File {
    /**
     * The path is rebuilt from the owner's storeName on every call, and nothing is created on disk
     * here.
     */
    override fun invoke(): File {
        val fileName = owner.storeName + ".preferences_pb"
        val dir = File(context.applicationContext.filesDir, "datastore/")
        return File(dir, fileName)
    }
}
