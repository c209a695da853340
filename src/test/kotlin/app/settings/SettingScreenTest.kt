/*
 * Opens Settings from the main screen and follows its entries: Language, Rate us and Feedback.
 * Each entry is checked by the intent it starts, read from the shadow application, or by the
 * screen it leads to. Back navigation is checked by the text of the screen that comes back.
 */
package app.settings

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import app.dialogs.RatingDialog
import app.home.openSettings
import app.home.startMain
import app.home.tapBack
import com.example.lannenix.ui.screen.setting.language.LanguageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so each use reads the shadow of the current test's application.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * Opens the rating dialog from Settings, taps the star at index stars - 1 (5 stars is child
     * 4), submits, and waits for the result.
     */
    private fun rateFromSettings(stars: Int) {
        compose.onNodeWithText("Rate us").performClick()
        // The cast fails the test if the latest dialog is not the RatingDialog.
        val dialog = ShadowDialog.getLatestDialog() as RatingDialog
        dialog.binding.ratingBar.getChildAt(stars - 1).performClick()
        dialog.binding.btnSubmit.performClick()
        compose.waitForIdle()
    }

    @Test
    fun languageOpensTheLanguageActivityNotAsFirstRunAndBackPops() {
        compose.startMain()
        compose.openSettings()
        compose.onNodeWithText("Language").performClick()
        val started = app.nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, started.component?.className)
        // The absent FROM_ONBOARDING extra marks the language screen as opened outside the first
        // run.
        assertFalse(started.hasExtra("FROM_ONBOARDING"))
        compose.tapBack()
        // Back has returned to the main screen, which shows Dog sounds.
        compose.onNodeWithText("Dog sounds").assertExists()
    }

    @Test
    fun rateFiveOpensTheStoreFewerOpensFeedback() {
        compose.startMain()
        compose.openSettings()
        rateFromSettings(5)
        // Five stars starts an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, app.nextStartedActivity.action)
        rateFromSettings(3)
        // Three stars opens the feedback screen instead, recognized by its Send button.
        compose.onNodeWithText("Send").assertExists()
    }

    @Test
    fun feedbackSendsTheMessageToAMailAppAndBackPops() {
        compose.startMain()
        compose.openSettings()
        compose.onNodeWithText("Feedback").performClick()
        compose.waitForIdle()
        // The node with a set-text action is the feedback screen's only text field.
        compose.onNode(hasSetTextAction()).performTextInput("Woof")
        compose.onNodeWithText("Send").performClick()
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the mail intent in EXTRA_INTENT.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:", mail.dataString)
        assertEquals("Woof", mail.getStringExtra(Intent.EXTRA_TEXT))
        compose.tapBack()
        // Back from feedback returns to Settings, which shows Rate us.
        compose.onNodeWithText("Rate us").assertExists()
    }
}
