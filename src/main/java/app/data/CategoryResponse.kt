package app.data

import kotlinx.serialization.Serializable
import sound.SoundResponse

/** One category of the sound catalogue (raw/dog_translator.json), with its phrases and sounds. */
@Serializable
data class CategoryResponse(
    val id: String = "",
    val name: String = "",
    val image: String = "",
    val phrases: List<String> = emptyList(),
    val sounds: List<SoundResponse> = emptyList(),
)
