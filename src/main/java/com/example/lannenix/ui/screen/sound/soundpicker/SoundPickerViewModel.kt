/*
 * Holds the sound picker's state for the dog, cat and funny lists, with a flag map for each list.
 * Creating the ViewModel hands it to SoundPickerLoader on the IO dispatcher. buildSoundMap turns a
 * sound list into an ordered map. A sound is flagged when its position is in the type's index
 * group and its name is missing from the matching preference set. Property initialisers and init
 * blocks run in declaration order, so the index groups exist before the loader starts.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import androidx.lifecycle.viewModelScope
import app.base.BaseScreen
import app.ui.soundpicker.SoundPickerLoader
import com.example.lannenix.data.model.category.CategoryModel
import com.example.lannenix.data.model.sound.SoundModel
import config.Options
import app.sound.data.SoundRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.preferences.AppPreferences
import app.lannenix.ui.BaseAlertException

class SoundPickerViewModel(var soundRepository: SoundRepository) : BaseScreen() {
    val state = MutableStateFlow(SoundPickerState(isLoading = true))

    // Sound indices checked against the rewarded set, one list per sound type
    val soundIndexGroups = listOf(
        listOf(0, 4, 6, 7, 8, 9, 11, 14, 15, 17, 18, 20, 21, 22, 24, 25, 28, 29, 31, 32, 33, 34, 35, 36, 37, 40, 41),
        listOf(
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            9,
            11,
            12,
            13,
            14,
            16,
            18,
            20,
            21,
            22,
            25,
            26,
            27,
            28,
            30,
            32,
            33,
            34,
            36,
            38,
            39,
            40,
            43,
            46,
            47,
            49
        ).map { it - 1 },
        listOf(
            1,
            2,
            4,
            5,
            6,
            8,
            9,
            10,
            12,
            14,
            15,
            16,
            17,
            20,
            21,
            22,
            23,
            25,
            27,
            28,
            29,
            31,
            32,
            34,
            36,
            37,
            38,
            39,
            41,
            42,
            43,
            45,
            46,
            50,
            51,
            52,
            53,
            55,
            56,
            57,
            59,
            60,
            61,
            62,
            63,
            64,
            65,
            66,
            67,
            68,
            69,
            70,
            71,
            72,
            73,
            74,
            75,
            76
        ).map { it - 1 }
    )

    // After soundIndexGroups: the loader reads them on another thread.
    init {
        // The loader gets this ViewModel itself, so its state and buildSoundMap are reachable from
        // that background coroutine.
        viewModelScope.launch(Dispatchers.IO) { SoundPickerLoader(this@SoundPickerViewModel).load() }
    }

    /**
     * The dog and cat maps use sounds as keys. The funny map uses categories as keys, with a
     * Boolean flag for each.
     */
    data class SoundPickerState(
        override val isLoading: Boolean = false,
        override val exception: BaseAlertException? = null,
        val dogSounds: List<SoundModel> = emptyList(),
        val rewardedDogMap: Map<SoundModel, Boolean> = emptyMap(),
        val catSounds: List<SoundModel> = emptyList(),
        val rewardedCatMap: Map<SoundModel, Boolean> = emptyMap(),
        val funnyCategories: List<CategoryModel> = emptyList(),
        val rewardedFunnyMap: Map<CategoryModel, Boolean> = emptyMap(),
    ) : Options()

    /**
     * For non-empty input, type selects soundIndexGroups[type], so only 0 to 2 avoid an index
     * error. A null preference set leaves every flag false. For example, with type 2 and three
     * sounds, the shifted group contains 0 and 1 but not 2. If the first sound's name is already
     * in the cat set, only the second sound maps to true. The LinkedHashMap keeps input order.
     * Sounds that are equal collapse into one key.
     */
    fun buildSoundMap(
        sounds: List<SoundModel>,
        type: Int,
    ): LinkedHashMap<SoundModel, Boolean> {
        // Determine rewarded set based on type
        val rewardedSet = when (type) {
            // Type 0 reads the dog set and 2 the cat set. Any other value, including 1, reads the
            // funny set, while type itself still picks the index group.
            0 -> AppPreferences.feat_hasSeenRewardedItemDog
            2 -> AppPreferences.feat_hasSeenRewardedItemCat
            else -> AppPreferences.feat_hasSeenRewardedItemFunny
        }

        // Sounds in the type's index group that are not in the rewarded set yet
        val rewardedItems = sounds.filterIndexed { index, sound ->
            index in soundIndexGroups[type] && rewardedSet != null && (sound.name !in rewardedSet)
        }

        // Build the map
        return sounds.associateWithTo(LinkedHashMap()) { rewardedItems.contains(it) }
    }
}
