/*
 * Contract for a source that loads and hands back sound and category lists.
 */
package app.data

import com.example.lannenix.data.model.category.CategoryModel
import com.example.lannenix.data.model.sound.SoundModel

interface DataSource {
   fun getSounds(): ArrayList<SoundModel>
   fun getCategories(): ArrayList<CategoryModel>
   fun getData()
}
