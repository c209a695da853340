/*
 * Reads the first emission of DefaultCallListProvider's flow for each pet type. It checks that
 * there are ten contacts per type and that the ids tell dogs from cats. It also checks where the
 * first dog's name, video and images point.
 */
package app.fakecall.data

import app.model.PetType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DefaultCallListProviderTest {

    @Test
    fun tenContactsPerPetWithTheCatalogueFieldsInPlace() = runBlocking {
        val provider = DefaultCallListProvider()
        val dogs = provider.loadCallList(PetType.Dog).first()
        val cats = provider.loadCallList(PetType.Cat).first()

        assertEquals(10, dogs.size)
        assertEquals(10, cats.size)
        // The id keeps the catalogue name, which tells dog calls from cat calls.
        assertTrue(dogs.all { "dog" in it.id } && cats.none { "dog" in it.id })
        val first = dogs.first()
        assertEquals("dog_1_old", first.id)
        assertEquals("Maltese", first.name)
        // Only the ends of the paths are checked, so whatever base path comes before them is free
        // to vary.
        assertTrue(first.video.endsWith("/dog-compressed/dog_1_old.mp4"))
        assertTrue(first.imageUrl.endsWith("/fake_call_dog_1.webp"))
        assertTrue(first.subImageUrl.endsWith("/image_fake_call_1.webp"))
    }
}
