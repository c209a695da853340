/*
 * Checks which sound file DogSoundRepository.getSoundModel picks for a speaker type and a
 * position, comparing only the file name at the end of the source URL.
 */
package app.translate.repository

import androidx.test.core.app.ApplicationProvider
import app.translate.state.SpeakerType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DogSoundRepositoryTest {

    private val repository = DogSoundRepository(ApplicationProvider.getApplicationContext())

    /**
     * Keeps only the part after the last slash of the model's source URL.
     */
    private fun file(source: SpeakerType, position: Int) =
        repository.getSoundModel(source, position).sourceUrl.substringAfterLast('/')

    @Test
    fun positionsPickTheSoundOfTheirBucketOfTen() {
        // Position -1 gives the same file as positions 0 to 9.
        assertEquals("dog_6.mp3", file(SpeakerType.Dog, -1))
        assertEquals("dog_6.mp3", file(SpeakerType.Dog, 9))
        // For Dog, each further ten moves one file up: 10 gives dog_7, 39 gives dog_9 and 49 gives
        // dog_10.
        assertEquals("dog_7.mp3", file(SpeakerType.Dog, 10))
        assertEquals("dog_9.mp3", file(SpeakerType.Dog, 39))
        assertEquals("dog_10.mp3", file(SpeakerType.Dog, 49))
        // Cat follows the same buckets: 25 is in the third ten and gives cat_8, and 40 gives
        // cat_10.
        assertEquals("cat_8.mp3", file(SpeakerType.Cat, 25))
        assertEquals("cat_10.mp3", file(SpeakerType.Cat, 40))
        // Human position 0 picks a cat file, cat_5.
        assertEquals("cat_5.mp3", file(SpeakerType.Human, 0))
    }
}
