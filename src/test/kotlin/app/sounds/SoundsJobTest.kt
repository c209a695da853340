/*
 * Walks the sounds feature end to end with Compose under Robolectric. The path goes from home to
 * the dog sound picker, through a rewarded unlock, into the player, and back out through
 * interstitials. Progress is read from the navigation controller's current route, from the
 * SoundPlayerViewModel on the player's back-stack entry, from ad events in ShadowLog, from the
 * feat_hasSeenRewarded sets, and from the shadows of the camera, audio manager and vibrator.
 */
package app.sounds

import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.os.Looper
import android.os.Vibrator
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import app.home.startAt
import app.home.until
import app.home.tapBack
import app.home.openSettings
import app.navigation.destinations.SettingScreen
import app.navigation.destinations.SelectFunnySoundScreen
import app.navigation.destinations.SelectSoundScreen
import dev.norletor.haki.ads.fullscreen.FullscreenStrategy
import app.navigation.destinations.HomeDestination
import app.navigation.destinations.PlaySoundScreen
import app.preferences.AppPreferences
import com.example.lannenix.ui.screen.sound.soundplayer.SoundPlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SoundsJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * True if any log line starts with the event name. Ad events log their details after the name.
     */
    private fun logged(event: String) = ShadowLog.getLogs().any { it.msg.startsWith(event) }

    /**
     * Waits up to 10 seconds for the text to appear, because screens arrive after navigation and
     * ads. Then it clicks the text and settles.
     */
    private fun tap(text: String) {
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    @Test
    fun dogSoundsUnlockARewardedSoundAndPlayIt() {
        val camera = app.getSystemService(CameraManager::class.java)
        // Adds camera 0 so that the flash toggle has a torch to switch.
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        // An empty set makes Bark start locked, so its rewarded ad is asked for.
        AppPreferences.feat_hasSeenRewardedItemDog = setOf()
        val host = compose.startAt()
        tap("Dog sounds")
        // discoverUsage is left as found here, and Next then Done lead past the screens that come
        // before the picker.
        tap("Next")
        tap("Done")
        listOf("Dog", "Cat", "Bark", "Growl", "Cartoon", "Farm").forEach { compose.onNodeWithText(it).assertExists() }

        // Bark waits for its rewarded ad; once seen it stays free.
        tap("Bark")
        assertTrue(logged("scSelectSound_Item_CLICK {adType=REWARDED"))
        // The watched ad adds Bark to the set, which keeps it free afterwards.
        assertEquals(setOf("Bark"), AppPreferences.feat_hasSeenRewardedItemDog)
        assertEquals(PlaySoundScreen.route, host.get().controller.currentDestination?.route)
        // The view model is scoped to the player's back-stack entry, so this is the same instance
        // the screen uses.
        val player = ViewModelProvider(host.get().controller.currentBackStackEntry!!)[SoundPlayerViewModel::class.java]
        assertEquals("Bark", player.playerState.value.sound.name)

        // Volume slider sets the music stream; loop, vibrate and flash switches.
        // The sound loads on ExoPlayer's thread, whose messages wait for the clock to move.
        compose.until(10_000) { !player.playerState.value.isLoading }
        // A progress of 1f moves the volume slider to its maximum.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(1f) }
        val audio = app.getSystemService(AudioManager::class.java)
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // The toggles are taken in screen order: vibrate, flash, loop.
        val (vibrate, flash, loop) = (0..2).map { compose.onAllNodes(isToggleable())[it] }
        listOf(vibrate, flash, loop).forEach { it.performClick() }
        compose.waitForIdle()
        // Only looping is checked here. Vibration and flash are checked below, while the picture
        // is held.
        assertTrue(player.exoPlayerManager.looping)

        // Holding the sound's picture plays it, vibrating and flashing; letting go stops it.
        val picture = compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.ContentDescription, listOf("")))
        // The pointer stays down until the up below, so this is a hold rather than a click.
        picture.performTouchInput { down(center) }
        // Samples torch 0 after each 10 ms of the compose clock, 20 times (200 ms). Flashing means
        // both on and off appear among the samples.
        val torch = (1..20).map { compose.mainClock.advanceTimeBy(10); shadowOf(camera).getTorchMode("0") }
        assertTrue(true in torch && false in torch)
        assertTrue(player.playerState.value.isPlaying)
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        picture.performTouchInput { up() }
        compose.waitForIdle()
        assertFalse(player.playerState.value.isPlaying)
        assertFalse(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)

        // A 5-second timer counts down, then plays.
        tap("Off")
        tap("5s")
        compose.onNodeWithText("Play in 5").assertExists()
        // Seven seconds on the main looper cover the five-second countdown with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        compose.waitForIdle()
        // The countdown text is gone once the sound plays.
        compose.onNodeWithText("Play in", substring = true).assertDoesNotExist()
        assertTrue(player.playerState.value.isPlaying)

        // Leaving the player while it plays and vibrates stops the vibration.
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        compose.tapBack()
        assertEquals(SelectSoundScreen.route, host.get().controller.currentDestination?.route)
        // Back has left the player, and the vibration stopped with it.
        assertFalse(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
    }

    @Test
    fun aFunnyCategoryOpensItsSoundsAndThePlayerLeavesThroughItsAd() {
        // An empty set makes Farm start locked.
        AppPreferences.feat_hasSeenRewardedItemFunny = setOf()
        AppPreferences.discoverUsage = 4 // the guide was seen
        val host = compose.startAt(SelectSoundScreen.route)
        tap("Farm")
        // Opening a funny category asks for its rewarded ad.
        assertTrue(logged("scSelectSound_Funny_CLICK {adType=REWARDED"))
        assertEquals(setOf("Farm"), AppPreferences.feat_hasSeenRewardedItemFunny)
        assertEquals(SelectFunnySoundScreen.route, host.get().controller.currentDestination?.route)
        tap("Rooster")
        assertEquals(PlaySoundScreen.route, host.get().controller.currentDestination?.route)

        // The count before leaving. Leaving the player must raise it by exactly one.
        val backs = AppPreferences.countBackPlaySound!!
        // Zeroing the last shown time makes the interval since the previous fullscreen ad count as
        // passed, so this back can show one.
        FullscreenStrategy.lastShownTime = 0
        compose.tapBack()
        // The player's back shows its interstitial before returning to the funny list.
        assertTrue(logged("scPlaySound_BACK {adType=INTERSTITIAL (LOCAL), enable=true (LOCAL), result=AdShown"))
        assertEquals(backs + 1, AppPreferences.countBackPlaySound)
        assertEquals(SelectFunnySoundScreen.route, host.get().controller.currentDestination?.route)

        // Back to the picker; its gear opens Settings, its own back leaves through its interstitial.
        compose.tapBack()
        // The picker's gear opens Settings.
        compose.openSettings()
        assertEquals(SettingScreen.route, host.get().controller.currentDestination?.route)
        // This back leaves Settings and returns to the picker.
        compose.tapBack()
        // Reset again because the previous interstitial set a new shown time.
        FullscreenStrategy.lastShownTime = 0
        compose.tapBack()
        assertTrue(logged("scSelectSound_BACK {adType=INTERSTITIAL (LOCAL), enable=true (LOCAL), result=AdShown"))
        // The picker's back returns home after its interstitial.
        assertEquals(HomeDestination.route, host.get().controller.currentDestination?.route)
    }
}
