/*
 * Serves the translator screens with canned data and locally stored recordings. Phrases come from
 * a fixed in-memory list, and sound clips from fixed remote addresses chosen by speaker type and
 * position. The recording methods go through AudioStore for listing, lookup by uri, copying into
 * the records folder and deleting by name. Each call builds its own AudioStore, and each returned
 * flow holds one snapshot taken at call time.
 */
package app.translate.repository

import android.content.Context
import android.os.Build
import android.provider.MediaStore
import app.model.HumanToPetModel
import app.playrecord.PlaybackRecord
import app.translate.state.SpeakerType
import audio.AudioStore
import com.example.lannenix.data.model.sound.SoundModel
import java.io.File
import norletor.lannenix.petjokes.humantodog.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class DogSoundRepository(
    val context: Context
) : TranslationRepository {

    /**
     * A new list of twelve phrases is built on each call, and one entry is chosen uniformly with
     * Kotlin's default random source; the text and image file names are fixed pairs.
     */
    override fun getRandomPhrase(): HumanToPetModel {
        val listPhrase = listOf(
            HumanToPetModel(text = "I love you so much", image = "dog_to_human_1.webp"),
            HumanToPetModel(text = "I'm hungry", image = "dog_to_human_2.webp"),
            HumanToPetModel(text = "Do you love me?", image = "dog_to_human_3.webp"),
            HumanToPetModel(text = "Thank you for today's meal!", image = "dog_to_human_4.webp"),
            HumanToPetModel(text = "I will be by your side forever.", image = "dog_to_human_5.webp"),
            HumanToPetModel(text = "I like your scent because it makes me feel safe and loved", image = "dog_to_human_6.webp"),
            HumanToPetModel(text = "You left me at home alone, I'm so sad and lonely", image = "dog_to_human_7.webp"),
            HumanToPetModel(text = " I promise to be obedient and not naughty", image = "dog_to_human_8.webp"),
            HumanToPetModel(text = "Come play with me", image = "dog_to_human_9.webp"),
            HumanToPetModel(text = "Can we play tag today?", image = "dog_to_human_10.webp"),
            HumanToPetModel(text = "I want to hug", image = "dog_to_human_11.webp"),
            HumanToPetModel(text = "I'm very happy to see you", image = "dog_to_human_12.webp")
        )
        return listPhrase.random()
    }

    /**
     * Positions fall into buckets of ten: for a dog, position 25 is below 30 but not below 20,
     * giving clip 8; 40 and above give clip 10, and negative positions land in the first bucket.
     */
    override fun getSoundModel(source: SpeakerType, position: Int): SoundModel {
        val url = when (source) {
            SpeakerType.Dog -> {
                when {
                    position < 10 -> "https://media.example/dog-translator/dog/dog_6.mp3"
                    position < 20 -> "https://media.example/dog-translator/dog/dog_7.mp3"
                    position < 30 -> "https://media.example/dog-translator/dog/dog_8.mp3"
                    position < 40 -> "https://media.example/dog-translator/dog/dog_9.mp3"
                    else -> ("https://media.example/dog-translator/dog/dog_10.mp3")
                }
            }
            // Cat uses the same buckets; any other speaker type, whatever the position, gets cat
            // clip 5.
            SpeakerType.Cat -> {
                when {
                    position < 10 -> "https://media.example/dog-translator/cat/cat_6.mp3"
                    position < 20 -> "https://media.example/dog-translator/cat/cat_7.mp3"
                    position < 30 -> "https://media.example/dog-translator/cat/cat_8.mp3"
                    position < 40 -> "https://media.example/dog-translator/cat/cat_9.mp3"
                    else -> "https://media.example/dog-translator/cat/cat_10.mp3"
                }
            }
            else -> "https://media.example/dog-translator/cat/cat_5.mp3"
        }
        // Every model carries the same dog_2 drawable; only the audio address varies with the
        // inputs.
        return SoundModel(
            imageRaw = R.drawable.dog_2,
            sourceUrl = url
        )
    }

    override fun observeTranslations(): Flow<List<PlaybackRecord>> {
        // Media collections are resolved here but not used.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The volume-name form of getContentUri is used from Android 10 on, because
            // VOLUME_EXTERNAL_PRIMARY exists only from that API level; earlier releases use the
            // fixed content URIs.
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_INTERNAL)
        } else {
            MediaStore.Audio.Media.INTERNAL_CONTENT_URI
        }
        val collection1 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }
        // The file list is read once, at call time, on the calling thread.
        val list = AudioStore(context).listAudioFiles()
        // flowOf emits this single list and completes, so later saves or deletes do not show up
        // until the method is called again.
        return flowOf(list)
    }

    override fun observeTranslation(pathFile: String): Flow<PlaybackRecord?> {
        // Media collections are resolved here but not used.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_INTERNAL)
        } else {
            MediaStore.Audio.Media.INTERNAL_CONTENT_URI
        }
        val collection1 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }
        // A match needs the uri to equal pathFile exactly; the first such record wins.
        val find = AudioStore(context).listAudioFiles().find { it.uri == pathFile }
        // When nothing matches, a default-constructed PlaybackRecord is emitted rather than null,
        // so collectors never receive null despite the nullable type.
        return flowOf(find ?: PlaybackRecord())
    }

    override fun saveTranslation(translate: PlaybackRecord) {
        // Media collections are resolved here but not used.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_INTERNAL)
        } else {
            MediaStore.Audio.Media.INTERNAL_CONTENT_URI
        }
        val collection1 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }
        // The record's file is copied into the records folder under its title; a record whose file
        // is already there is left as it is.
        val file = File(AudioStore.recordFolder(context), translate.title ?: "")
        if (file.absolutePath != translate.uri) AudioStore.downloadFile(translate.uri ?: "", file.absolutePath)
    }

    override fun deleteTranslation(translateName: String) {
        // Media collections are resolved here but not used.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_INTERNAL)
        } else {
            MediaStore.Audio.Media.INTERNAL_CONTENT_URI
        }
        val collection1 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }
        // Deletion goes by name through a fresh AudioStore; nothing is returned to tell whether a
        // file was removed.
        AudioStore(context).deleteFile(translateName)
    }
}
