/*
 * Covers Home: each tile's interstitial and the route it opens, the rating dialog that comes on
 * every fourth visit, what each rating choice leads to, and the exit ad on Back. Tile tests run in
 * a RouteHost through startAt, while the rating and exit tests launch MainActivity through
 * startMain with a preset visit count. Ads are confirmed by the ad library's log lines read
 * through logged, and every ad step first zeroes FullscreenStrategy.lastShownTime so the gap
 * between ads does not suppress it.
 */
package app.home

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.dialogs.RatingDialog
import app.navigation.destinations.FakeCallDestination
import app.navigation.destinations.GameDestination
import app.navigation.destinations.SelectSoundScreen
import app.navigation.destinations.TrainingScreenRoute
import app.navigation.destinations.TranslateDestination
import app.preferences.AppPreferences
import dev.norletor.haki.ads.fullscreen.FullscreenStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * as? gives null when no dialog was shown or the last one is of another type, which lets a
     * test assert that no rating prompt appeared.
     */
    private fun ratingDialog() = ShadowDialog.getLatestDialog() as? RatingDialog

    private fun rate(stars: Int) {
        val dialog = ratingDialog()!!
        // Star n is child n - 1 of the rating bar, so rate(5) clicks child 4.
        dialog.binding.ratingBar.getChildAt(stars - 1).performClick()
        dialog.binding.btnSubmit.performClick()
        compose.waitForIdle()
    }

    private fun logged(event: String) = ShadowLog.getLogs().any { it.msg.startsWith(event) }

    @Test
    fun eachTileShowsItsAdThenOpensItsRoute() {
        val host = compose.startAt()
        listOf(
            Triple("Dog translator", "scHome_LanneNix_CLICK", TranslateDestination.route),
            Triple("Dog sounds", "scHome_DogSound_CLICK", SelectSoundScreen.route),
            Triple("Games", "scHome_Game_CLICK", GameDestination.route),
            Triple("Training", "scHome_CLICK_Training", TrainingScreenRoute.route),
            Triple("Fake call", "scHome_FakeCall_CLICK", FakeCallDestination.route),
        ).forEach { (tile, placement, route) ->
            FullscreenStrategy.lastShownTime = 0
            compose.onNodeWithText(tile).performClick()
            compose.waitForIdle()
            assertTrue(tile, logged("$placement {adType=INTERSTITIAL (LOCAL), enable=true (LOCAL), result=AdShown"))
            assertEquals(route, host.get().controller.currentDestination?.route)
            // Popping back to Home after each tile lets the next tile be tapped from the same
            // screen.
            host.get().controller.popBackStack()
            compose.waitForIdle()
        }
    }

    @Test
    fun everyFourthVisitAsksForARating() {
        // Two earlier visits make this launch the third, so no prompt appears; returning from
        // settings makes the fourth visit, which asks.
        compose.startMain(visitsSoFar = 2)
        assertNull(ratingDialog())
        compose.openSettings()
        compose.onNodeWithText("Setting").assertExists()
        compose.tapBack()
        assertTrue(ratingDialog()!!.isShowing)
        // The count of 2 gains one on launch and one on the return from settings, giving 4.
        assertEquals(4, AppPreferences.countTimeUsage)
    }

    @Test
    fun fiveStarsOpenTheStoreFewerOpenFeedbackLaterOnlyLogs() {
        // use closes each scenario before the next launch, and 3 earlier visits make this launch
        // the fourth.
        compose.startMain(visitsSoFar = 3).use {
            rate(5)
            val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            // The store is opened through a market view intent that names this app's package.
            assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().packageName, store.dataString)
            compose.onNodeWithText("Dog sounds").assertExists()
        }
        // Seven earlier visits make this launch the eighth, the next multiple of four.
        compose.startMain(visitsSoFar = 7).use {
            rate(4)
            // Four stars lead to the feedback screen, which is recognised by its Send button.
            compose.onNodeWithText("Send").assertExists()
        }
        // Eleven earlier visits make this launch the twelfth, again a multiple of four.
        compose.startMain(visitsSoFar = 11)
        ratingDialog()!!.binding.btnCancel.performClick()
        assertTrue(logged("scHome_CLICK_Later"))
        compose.onNodeWithText("Dog sounds").assertExists()
    }

    @Test
    fun backShowsTheExitAdThenFinishes() {
        val scenario = compose.startMain()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // The main looper is run 30 seconds ahead so the exit ad's posted steps and the finish can
        // complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(logged("scExit_Interstitial {adType=INTERSTITIAL (LOCAL), enable=true (LOCAL), result=AdShown"))
        scenario.onActivity { assertTrue(it.isFinishing) }
    }
}
