/*
 * Holds app-wide settings and counters as delegated properties on a singleton backed by the
 * RemotePreferences store named "app_preferences". Each delegate is given a default value. Some
 * delegates also receive an explicit key string, while others receive only the default. Properties
 * declared with val can only be read through this object, while var properties can also be
 * assigned.
 */
package app.preferences

import android.annotation.SuppressLint
import preference.RemotePreferences

@SuppressLint("StaticFieldLeak")
object AppPreferences : RemotePreferences("app_preferences", false) {

    val haki_timebase by intPref(default = 30000)

    /**
     * The explicit key passed here matches the property name.
     */
    val ab_selectsound_screen by intPref("ab_selectsound_screen", 1)

    val ab_translate_screen by intPref("ab_translate_screen", 0)

    val feat_PlaySoundToTranslate_enable by intPref("feat_PlaySoundToTranslate_enable", 1)

    var feat_timeToHome by intPref(default = 0)

    var isPremiumSubscribed by booleanPref(default = false)

    var language by stringPref(default = "English")

    var timeUsage by intPref(default = 0)

    var isRegisterTopic by booleanPref(default = true)

    var ab_count_time_record_rewarded by intPref(default = 2)

    /**
     * Starts at 2 until it is first written.
     */
    var freeTimes by intPref(default = 2)

    var firstTimeFakeCall by booleanPref(default = true)

    var firstTimeTranslate by booleanPref(default = true)

    var countTimeUsage by intPref(default = 0)

    /**
     * Declared as val, so this set of strings can be read here but not reassigned.
     */
    val soundRewarded by stringSetPref(default = setOf())
    var countTimeUsePlayer by intPref(default = 0)

    var categoryFavorite by stringSetPref(default = setOf())

    var showTimerReward by booleanPref(default = false)

    var discoverUsage by intPref(default = 3)

    var discoveryTutorialCount by intPref(default = 0)

    /**
     * By default this holds six entries, numbered 3 through 8.
     */
    var videoTrainingReward by stringSetPref(
        default = setOf(
            "video_training_3",
            "video_training_4",
            "video_training_5",
            "video_training_6",
            "video_training_7",
            "video_training_8"
        )
    )

    var isShowScrollDownTutorialTranslateVer1 by booleanPref(default = false)

    var feat_hasSeenRewardedItemCat by stringSetPref(default = setOf())

    var feat_hasSeenRewardedItemDog by stringSetPref(default = setOf())

    var feat_hasSeenRewardedItemFunny by stringSetPref(default = setOf())

    var feat_SplashInterAds_enable by intPref("feat_SplashInterAds_enable", 0)

    var launchCount by intPref(default = 0)

    var allUsersSubscribed by booleanPref(default = false)

    var isHideAd by booleanPref(default = false)

    var countBackPlaySound by intPref(default = 0)
}
