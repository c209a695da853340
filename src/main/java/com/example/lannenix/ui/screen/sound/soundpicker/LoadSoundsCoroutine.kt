/*
 * Feeds the sound picker's state from the repository's per-category flow, one instance per pet.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import app.model.PetType
import kotlinx.coroutines.flow.update

/**
 * Loads one pet's sounds (the catalogue category named like the pet) into the picker state, with
 * the rewarded flags of that pet's index group: 0 for dogs, 2 for cats.
 */
class LoadSoundsCoroutine(
    private val viewModel: SoundPickerViewModel,
    private val petType: PetType,
) {
    suspend operator fun invoke() {
        // Suspends while the flow emits; every emission replaces that pet's list and map and
        // clears isLoading.
        viewModel.soundRepository.observeSoundsByCategory(petType.name).collect { sounds ->
            viewModel.state.update {
                // update retries on contention, so a concurrent update for the other pet is not
                // lost.
                when (petType) {
                    PetType.Dog -> it.copy(dogSounds = sounds, rewardedDogMap = viewModel.buildSoundMap(sounds, 0), isLoading = false)
                    PetType.Cat -> it.copy(catSounds = sounds, rewardedCatMap = viewModel.buildSoundMap(sounds, 2), isLoading = false)
                }
            }
        }
    }
}
