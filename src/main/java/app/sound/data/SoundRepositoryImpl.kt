/*
 * Serves repository calls from a DataSource, filtering sounds by category id and emitting each
 * result once as a flow.
 */
package app.sound.data

import app.data.DataSource
import app.data.JsonDataSource
import com.example.lannenix.data.model.category.CategoryModel
import com.example.lannenix.data.model.sound.SoundModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SoundRepositoryImpl(
    dataSource: JsonDataSource
) : SoundRepository {

    /**
     * The field's type is the wider DataSource, so it can be reassigned to a source other than the
     * JsonDataSource it starts with.
     */
    var dataSource: DataSource = dataSource

    override fun observeSoundsByCategory(idCategory: String): Flow<List<SoundModel>> {
        // The sounds are read and filtered when this method is called, not when the flow is
        // collected. A category with no matches emits an empty list.
        val sounds = dataSource.getSounds().toList().filter { it.idCategory == idCategory }
        return flow {
            emit(sounds)
        }
    }

    override fun refresh() {
        // The value returned by getData is not kept here.
        dataSource.getData()
    }

    override fun getCategories(): List<CategoryModel> {
        return dataSource.getCategories()
    }

}
