package app.ui.game

import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeUp
import androidx.lifecycle.ViewModelProvider
import app.home.RouteHost
import app.home.startAt
import app.home.until
import app.home.tapBack
import app.navigation.destinations.GameDestination
import app.navigation.destinations.HomeDestination
import app.preferences.AppPreferences
import com.example.lannenix.ui.screen.game.GameViewModel
import dev.norletor.haki.ads.fullscreen.FullscreenStrategy
import norletor.lannenix.petjokes.humantodog.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GameScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun logged(event: String) = ShadowLog.getLogs().any { it.msg.startsWith(event) }

    private val pager = SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)
    private val videos = SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

    private fun tap(text: String) {
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    /** Opens the current page's "?" (the page's one clickable without text) and leaves it by the bar's back, then again by the system back. */
    private fun openAndLeaveInfo(title: String, host: RouteHost) {
        listOf({ compose.tapBack() }, { host.onBackPressedDispatcher.onBackPressed(); compose.waitForIdle() }).forEach { leave ->
            compose.onNode(hasClickAction() and hasParent(pager) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))
                .performClick()
            compose.waitForIdle()
            compose.onNodeWithText(title).assertExists()
            leave()
            compose.onNodeWithText(title).assertDoesNotExist()
        }
    }

    /** Presses the middle of the current page (the clicker or the whistle) and runs [whileHeld]. */
    private fun hold(whileHeld: () -> Unit) {
        compose.onNode(pager).performTouchInput { down(center) }
        compose.waitForIdle()
        whileHeld()
        compose.onNode(pager).performTouchInput { up() }
        compose.waitForIdle()
    }

    @Test
    fun gamesTileOpensClickerWhistleAndDiscovery() {
        val host = compose.startAt()
        tap("Games")
        val controller = host.get().controller
        assertEquals(GameDestination.route, controller.currentDestination?.route)
        val game = ViewModelProvider(controller.currentBackStackEntry!!)[GameViewModel::class.java]
        assertEquals(3, compose.onNode(pager).fetchSemanticsNode().config[SemanticsProperties.CollectionInfo].columnCount)

        // Clicker: its loading veil lifts once the clicker sound is ready; "Sound 1" is not there
        // yet; holding the clicker plays the raw clicker sound.
        // (the player works on its own looper by the device clock, and reports through the main one)
        compose.until(60_000) { !game.gameState.value.isLoading }
        tap("Sound 1")
        assertEquals("Coming soon!", ShadowToast.getTextOfLatestToast())
        hold {
            val player = game.gameJob!!.player!!
            // (a click is short: the looped sound may be between its end and its restart here)
            assertTrue(player.playWhenReady && player.playerError == null)
            val packageName = host.get().packageName
            assertEquals(Uri.parse("android.resource://$packageName/${R.raw.clicker}"), player.currentMediaItem!!.localConfiguration!!.uri)
        }
        assertFalse(game.gameJob!!.player!!.playWhenReady)
        openAndLeaveInfo("What is the clicker for?", host.get())
        // A swipe is logged under the page it starts on.
        compose.onNode(pager).performTouchInput { swipeLeft() }
        compose.waitForIdle()
        assertTrue(logged("scGame_SLIDE_Clicker"))

        // Whistle: the slider sets the label and the frequency that the held whistle sounds.
        tap("Whistle")
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.1f) }
        compose.onNodeWithText("2500 Hz").assertExists()
        val written = ByteArrayOutputStream()
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> synchronized(written) { written.write(data) } }
        hold {
            assertTrue(game.tonePlayer.isPlaying)
            while (synchronized(written) { written.size() } < 2 * 4410) Thread.sleep(5)
        }
        assertFalse(game.tonePlayer.isPlaying)
        // A tenth of a second at 2500 Hz crosses zero upwards 250 times.
        val samples = ByteBuffer.wrap(written.toByteArray(), 0, 2 * 4410).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        assertTrue((1 until 4410).count { samples[it - 1] < 0 && samples[it] >= 0 } in 249..251)
        openAndLeaveInfo("What is the whistle for?", host.get())

        // Discovery: the first swipe clears the tutorial, then each swipe is the next video;
        // leaving the second shows an interstitial.
        tap("Discovery")
        assertEquals(1, AppPreferences.discoveryTutorialCount)
        FullscreenStrategy.lastShownTime = 0
        repeat(3) {
            compose.onNode(videos).performTouchInput { swipeUp() }
            compose.waitForIdle()
        }
        assertTrue(logged("scDiscovery_SLIDE_OtherVideo {adType=INTERSTITIAL (LOCAL), enable=true (LOCAL), result=AdShown"))

        FullscreenStrategy.lastShownTime = 0
        compose.tapBack()
        assertTrue(logged("scGame_Back_CLICK {adType=INTERSTITIAL (LOCAL), enable=true (LOCAL), result=AdShown"))
        assertEquals(HomeDestination.route, controller.currentDestination?.route)
    }
}
