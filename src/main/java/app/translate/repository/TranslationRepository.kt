/*
 * Contract for the translator's data: random phrases, sound clips by speaker and position, stored
 * recordings exposed as flows, and saving and deleting by record and by name.
 */
package app.translate.repository

import app.model.HumanToPetModel
import app.playrecord.PlaybackRecord
import app.translate.state.SpeakerType
import com.example.lannenix.data.model.sound.SoundModel
import kotlinx.coroutines.flow.Flow

interface TranslationRepository {
    fun getRandomPhrase(): HumanToPetModel
    fun getSoundModel(source: SpeakerType, position: Int): SoundModel
    fun observeTranslations(): Flow<List<PlaybackRecord>>
    fun observeTranslation(pathFile: String): Flow<PlaybackRecord?>
    fun saveTranslation(translate: PlaybackRecord)
    fun deleteTranslation(translateName: String)
}
