/*
 * Opens the thanks route and checks that the host activity stays open at first, then finishes once
 * the compose clock has moved 1600 ms.
 */
package app.thanks

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.home.startAt
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThanksTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun thanksThenTheActivityFinishes() {
        val host = compose.startAt("thanks_")
        compose.onNodeWithText("Thank you for using!", substring = true).assertExists()
        // Before the clock moves, the activity must still be running.
        assertFalse(host.get().isFinishing)
        compose.mainClock.advanceTimeBy(1600)
        compose.waitForIdle()
        assertTrue(host.get().isFinishing)
    }
}
