/*
 * Opens the chat route directly through the shared startAt helper and checks that the free-trial
 * button only raises a toast. It then checks that Back pops to Home, which is recognised by its
 * Dog sounds tile.
 */
package app.chat

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.home.startAt
import app.home.tapBack
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun freeTrialSaysComingSoonAndBackPops() {
        compose.startAt("chat_")
        compose.onNodeWithText("Chat").assertExists()
        compose.onNodeWithText("Start free trial").performClick()
        // ShadowToast records the text of the last toast, so the click's result is read without a
        // real window.
        assertEquals("Coming soon!", ShadowToast.getTextOfLatestToast())
        compose.tapBack()
        compose.onNodeWithText("Dog sounds").assertExists()
    }
}
