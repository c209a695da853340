/*
 * Checks which sounds SoundPickerViewModel marks as needing a rewarded ad, using the JSON-backed
 * sound repository. The seen sets live in AppPreferences, so the test writes them before building
 * the view model. It then waits for a state in which all three lists have loaded. The local
 * flagged() helper reduces a sound-to-flag map to the keys marked true, in map order.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.data.JsonDataSource
import app.preferences.AppPreferences
import app.sound.data.SoundRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PrefStore

@RunWith(RobolectricTestRunner::class)
class SoundPickerRewardsTest {

    @Test
    fun rewardedItemsAreTheIndexGroupsNotYetSeen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // PrefStore needs an application before any AppPreferences value is written.
        PrefStore.application = ApplicationProvider.getApplicationContext()
        // Cartoon is already seen, so it must not be among the funny flags. No dog has been seen
        // yet.
        AppPreferences.feat_hasSeenRewardedItemFunny = setOf("Cartoon")
        AppPreferences.feat_hasSeenRewardedItemDog = setOf()
        val viewModel = SoundPickerViewModel(SoundRepositoryImpl(JsonDataSource(context)))
        val state = runBlocking {
            // first() suspends until the view model has filled all three lists. withTimeout fails
            // the test after ten seconds instead of hanging.
            withTimeout(10_000) { viewModel.state.first { it.dogSounds.isNotEmpty() && it.catSounds.isNotEmpty() && it.funnyCategories.isNotEmpty() } }
        }
        fun <K> Map<K, Boolean>.flagged() = filterValues { it }.keys.toList()

        // Dogs by their zero-based group, cats by theirs written one-based, funny categories by
        // theirs unless already seen.
        assertEquals(listOf("Bark"), state.rewardedDogMap.flagged().map { it.name })
        // Three cats are flagged against a single dog, which matches the different group numbering
        // the comment above describes.
        assertEquals(listOf("Meow", "Purr", "Trill"), state.rewardedCatMap.flagged().map { it.name })
        assertEquals(listOf("Farm"), state.rewardedFunnyMap.flagged().map { it.name })

        // A sound whose rewarded ad was seen is free from then on.
        AppPreferences.feat_hasSeenRewardedItemDog = setOf("Bark")
        // Rebuilding the dog map for group 0 after marking Bark as seen flags nothing. This shows
        // that buildSoundMap reads the preference on each call.
        assertEquals(emptyList<Any>(), viewModel.buildSoundMap(state.dogSounds, 0).flagged())
    }
}
