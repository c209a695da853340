/*
 * Checks which sound file DogSoundRepository picks for each speaker and position, and how
 * saveTranslation treats a record that is already in the record folder and one that lives
 * elsewhere. Both tests run under Robolectric against the application context.
 */
package app.translate.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.playrecord.PlaybackRecord
import app.translate.state.SpeakerType
import audio.AudioStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DogSoundRepositoryTest {

    private val repository = DogSoundRepository(ApplicationProvider.getApplicationContext())

    /**
     * Keeps only the text after the last '/' of the chosen sound's sourceUrl, so the assertions
     * compare bare file names.
     */
    private fun file(source: SpeakerType, position: Int) =
        repository.getSoundModel(source, position).sourceUrl.substringAfterLast('/')

    @Test
    fun positionsPickTheSoundOfTheirBucketOfTen() {
        // The expected names follow 6 + position / 10. For example, 39 / 10 = 3 gives dog_9, and
        // -1 / 10 truncates to 0, so -1 shares dog_6 with 9. Human at 0 expects cat_5.
        assertEquals("dog_6.mp3", file(SpeakerType.Dog, -1))
        assertEquals("dog_6.mp3", file(SpeakerType.Dog, 9))
        assertEquals("dog_7.mp3", file(SpeakerType.Dog, 10))
        assertEquals("dog_9.mp3", file(SpeakerType.Dog, 39))
        assertEquals("dog_10.mp3", file(SpeakerType.Dog, 49))
        assertEquals("cat_8.mp3", file(SpeakerType.Cat, 25))
        assertEquals("cat_10.mp3", file(SpeakerType.Cat, 40))
        assertEquals("cat_5.mp3", file(SpeakerType.Human, 0))
    }

    @Test
    fun savingARecordKeepsItsFileAndStoresOneFromElsewhere() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val saved = File(AudioStore.recordFolder(context), "record_1.wav").apply { writeText("recorded") }
        // single() needs exactly one file in the record folder, so this fails if anything else is
        // already stored there.
        repository.saveTranslation(AudioStore(context).listAudioFiles().single())
        // Saving a record that is already in the folder must leave its contents untouched.
        assertEquals("recorded", saved.readText())

        val elsewhere = File(context.cacheDir, "record_2.wav").apply { writeText("copied") }
        repository.saveTranslation(PlaybackRecord(elsewhere.name, elsewhere.absolutePath))
        // A record from the cache dir is copied into the record folder under its own name.
        assertEquals("copied", File(AudioStore.recordFolder(context), "record_2.wav").readText())
    }
}
