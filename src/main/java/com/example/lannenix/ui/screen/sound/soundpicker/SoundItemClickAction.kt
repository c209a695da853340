/*
 * Handles a tap on one sound: it picks the ad by the sound's lock state, then opens the player
 * with the sound's route. A rewarded unlock is stored in preferences, per category, by sound name.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import android.app.Activity
import android.content.Context
import ads.core.AdLifecycleEvent
import app.navigation.destinations.PlaySoundScreen
import app.navigation3.NavigationActions
import app.navigation3.navigateWithTryCatch
import app.preferences.AppPreferences
import com.example.lannenix.data.model.sound.SoundModel
import haki.tracker.AdsSdk
import tracking.AdTracking

/**
 * A sound's click. A locked rewarded sound (isPremium) opens the player only once its rewarded ad
 * was shown, and its name joins the seen set of its category, so it stays unlocked; any other
 * sound opens the player after an interstitial.
 */
class SoundItemClickAction(
    private val context: Context,
    private val sound: SoundModel,
    private val navController: NavigationActions,
) : () -> Unit {
    /**
     * Implementing () -> Unit lets an instance be passed straight as an onClick.
     */
    override fun invoke() {
        AdTracking.logEvent("scSelectSound_CLICK_Item")
        val placement = AdsSdk.getPlacement("scSelectSound_Item_CLICK")
        if (sound.isPremium) {
            // context must be an Activity or the cast throws; any event other than AdShown leaves
            // the sound locked and does not open the player.
            placement.rewarded().show(context as Activity) { event ->
                if (event is AdLifecycleEvent.AdShown) {
                    // Dog and Cat sounds go to their own sets; any other category shares the set
                    // that openFunnyCategory fills with category names. Names are the key, so
                    // same-named sounds in one category unlock together.
                    when (sound.idCategory) {
                        "Dog" -> AppPreferences.feat_hasSeenRewardedItemDog = AppPreferences.feat_hasSeenRewardedItemDog.orEmpty() + sound.name
                        "Cat" -> AppPreferences.feat_hasSeenRewardedItemCat = AppPreferences.feat_hasSeenRewardedItemCat.orEmpty() + sound.name
                        else -> AppPreferences.feat_hasSeenRewardedItemFunny = AppPreferences.feat_hasSeenRewardedItemFunny.orEmpty() + sound.name
                    }
                    navController.navigateWithTryCatch(context, PlaySoundScreen.createRoute(sound))
                }
            }
        } else {
            placement.interstitial().show(context as Activity) {
                navController.navigateWithTryCatch(context, PlaySoundScreen.createRoute(sound))
            }
        }
    }
}
