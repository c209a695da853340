/*
 * Checks AudioStore over the record folder that recordFolder resolves from the context. Listing
 * returns only regular files, newest modification time first. Each record's title is the file
 * name, its uri is the absolute path and its startMillis is the last-modified time. Deleting by
 * name removes the file from later listings.
 */
package audio

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val folder = AudioStore.recordFolder(context)

    @Test
    fun listsTheFolderFilesNewestFirstAndDeletesByName() {
        File(folder, "old.wav").apply { writeText("a") }.setLastModified(1_000_000)
        File(folder, "new.wav").apply { writeText("b") }.setLastModified(2_000_000)
        // A subdirectory inside the record folder must not show up among the records.
        File(folder, "folder").mkdir()
        val store = AudioStore(context)

        val records = store.listAudioFiles()
        // new.wav (modified at 2,000,000) comes before old.wav (1,000,000).
        assertEquals(listOf("new.wav", "old.wav"), records.map { it.title })
        assertEquals(listOf(File(folder, "new.wav").absolutePath, File(folder, "old.wav").absolutePath), records.map { it.uri })
        assertEquals(listOf(2_000_000L, 1_000_000L), records.map { it.startMillis })

        store.deleteFile("old.wav")
        assertEquals(listOf("new.wav"), store.listAudioFiles().map { it.title })
    }
}
