/*
 * Loads the bundled catalogue through JsonDataSource wrapped in SoundRepositoryImpl. It then
 * checks the categories, the sounds filtered by one category, and that every sound's source URL
 * opens as a readable resource stream.
 */
package app.data

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.sound.data.SoundRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsonDataSourceTest {

    @Test
    fun catalogueParsesIntoCategoriesAndTheirPlayableSounds() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val source = JsonDataSource(context)
        val repository = SoundRepositoryImpl(source)
        // refresh is called before any read, and the assertion on loaded right after shows that
        // refresh is what fills the source.
        repository.refresh()

        assertTrue(source.loaded)
        val categories = repository.getCategories()
        assertTrue(categories.map { it.id }.containsAll(listOf("Dog", "Cat")))
        // The name and the image land in their own fields.
        assertEquals("Dog", categories.first { it.id == "Dog" }.name)
        assertTrue(categories.all { it.imageUrl.startsWith("android.resource://") })

        // first() takes the flow's current list once, so the test does not wait for later
        // emissions.
        val dogSounds = repository.observeSoundsByCategory("Dog").first()
        assertTrue(dogSounds.isNotEmpty() && dogSounds.all { it.idCategory == "Dog" })
        // Every sound points at audio that the app ships.
        for (sound in source.getSounds()) {
            // A read() of 0 or more means the stream holds at least one byte, where -1 would mean
            // it is empty.
            context.contentResolver.openInputStream(Uri.parse(sound.sourceUrl))!!.use { assertTrue(it.read() >= 0) }
        }
    }
}
