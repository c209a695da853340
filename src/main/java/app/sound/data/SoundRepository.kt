/*
 * Defines access to sound categories, a refresh trigger and a per-category flow of sound lists.
 */
package app.sound.data

import com.example.lannenix.data.model.category.CategoryModel
import com.example.lannenix.data.model.sound.SoundModel
import kotlinx.coroutines.flow.Flow

interface SoundRepository {
    fun observeSoundsByCategory(idCategory: String): Flow<List<SoundModel>>
    fun refresh()
    fun getCategories(): List<CategoryModel>
}
