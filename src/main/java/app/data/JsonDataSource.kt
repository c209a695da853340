/*
 * Loads categories, phrases and sounds from a bundled JSON raw resource into in-memory lists.
 * getData must run before getSounds or getCategories return anything, because those getters hand
 * back the same mutable lists that getData fills. The loaded flag stops the file from being parsed
 * again, but it is reset whenever categories is empty.
 */
package app.data

import android.content.Context
import app.video.VideoModel
import com.example.lannenix.data.model.category.CategoryModel
import com.example.lannenix.data.model.sound.SoundModel
import norletor.lannenix.petjokes.humantodog.R
import kotlinx.serialization.json.Json
import sound.NetworkMode

class JsonDataSource(var context: Context): DataSource {

    /**
     * True only after a whole parse completes. A thrown exception leaves it false, so the next
     * getData call tries again.
     */
    var loaded = false

    private val categories: ArrayList<CategoryModel> = arrayListOf()
    private val phrases: ArrayList<VideoModel> = arrayListOf()
    private val sounds: ArrayList<SoundModel> = arrayListOf()

    override fun getSounds(): ArrayList<SoundModel> =  sounds
    override fun getCategories(): ArrayList<CategoryModel> = categories
    override fun getData() {
        var categorySource = NetworkMode.Online
        // An empty categories list forces a reload even when loaded is true. For example, a JSON
        // file holding an empty array is parsed again on every call.
        if (categories.isEmpty()) loaded = false
        if (!loaded) {
            try {
                val inputStream = context.resources.openRawResource(R.raw.dog_translator)
                val jsonString =
                    inputStream.bufferedReader().use { it.readText() }
                val json = Json.decodeFromString<List<CategoryResponse>>(jsonString)
                // Each category adds one CategoryModel, one VideoModel per phrase and one
                // SoundModel per sound, and all of them carry the category id. A category with 2
                // phrases and 3 sounds adds 1, 2 and 3 entries.
                json.forEach { category ->
                    categories.add(
                        CategoryModel(
                            id = category.id,
                            imageUrl = category.image,
                            name = category.name,
                            type = categorySource
                        )
                    )

                    category.phrases.forEach { phrase ->
                        phrases.add(
                            VideoModel(
                                idVideo = "",
                                idCategory = category.id,
                                imageUrl = "",
                                imageRaw = 0,
                                name = category.name,
                                sourceUrl = phrase,
                                sourceRaw = 0,
                                type = categorySource
                            )
                        )
                    }

                    category.sounds.forEach { sound ->
                        sounds.add(
                            SoundModel(
                                category.id,
                                sound.image,
                                0,
                                sound.name,
                                sound.source,
                                0,
                                NetworkMode.Online,
                                false,
                                false
                            )
                        )
                    }
                }
                loaded = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
