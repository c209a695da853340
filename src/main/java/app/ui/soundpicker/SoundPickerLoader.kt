/*
 * Refreshes the sound repository, starts loading dog and cat sounds on the IO dispatcher, then
 * publishes the non-pet categories with a rewarded flag for each to the view model state. The two
 * launches are not awaited, so the state update can happen while they still run.
 */
package app.ui.soundpicker

import app.model.PetType
import app.preferences.AppPreferences
import androidx.lifecycle.viewModelScope
import com.example.lannenix.ui.screen.sound.soundpicker.LoadSoundsCoroutine
import com.example.lannenix.ui.screen.sound.soundpicker.SoundPickerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SoundPickerLoader(
    private val viewModel: SoundPickerViewModel
) {
    suspend fun load() {
        viewModel.soundRepository.refresh()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            LoadSoundsCoroutine(
                viewModel,
                PetType.Dog
            )()
        }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            LoadSoundsCoroutine(
                viewModel,
                PetType.Cat
            )()
        }

        val categories = viewModel.soundRepository.getCategories()
        val nonPetCategories = categories.filter { category ->
            category.id != "Dog" && category.id != "Cat"
        }

        val rewardedFunnyCategoryNames = AppPreferences.feat_hasSeenRewardedItemFunny

        // Keeps a category only when its position among the non-pet categories is in the second
        // index group and its name is not stored. For example, non-pet [A, B, C] with group {1, 2}
        // and stored {C} keeps [B], so the map below marks only B true.
        val filteredNonPetCategories = nonPetCategories.filterIndexed { index, category ->
            val isFunnyIndex = viewModel.soundIndexGroups[1].contains(index)
            // Without stored names every category counts as seen.
            val isSeen = rewardedFunnyCategoryNames?.contains(category.name) != false
            isFunnyIndex && !isSeen
        }

        val rewardedFunnyMap = nonPetCategories.associateWith { it in filteredNonPetCategories }

        viewModel.state.update {
            it.copy(
                funnyCategories = nonPetCategories,
                rewardedFunnyMap = rewardedFunnyMap
            )
        }
    }
}
