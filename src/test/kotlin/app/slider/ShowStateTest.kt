/*
 * Renders showState with a small content lambda in a ComponentActivity and looks for the
 * R.string.error text. The error appears together with the content when the Options state carries
 * an exception, and is absent for a default Options.
 */
package app.slider

import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.lannenix.ui.BaseAlertException
import config.Options
import norletor.lannenix.petjokes.humantodog.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShowStateTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun aStateWithAnExceptionShowsTheErrorOverItsContent() {
        // The anonymous subclass overrides only exception, so it differs from the plain state in
        // the other test by that alone.
        val failed = object : Options() {
            override val exception = BaseAlertException.AlertException("no sound")
        }
        compose.setContent { showState(state = failed) { Text("content") } }
        compose.onNodeWithText("content").assertExists()
        // The expected text is read from resources, so the check doesn't depend on the wording.
        compose.onNodeWithText(compose.activity.getString(R.string.error)).assertExists()
    }

    @Test
    fun aPlainStateShowsOnlyItsContent() {
        compose.setContent { showState(state = Options()) { Text("content") } }
        compose.onNodeWithText("content").assertExists()
        compose.onNodeWithText(compose.activity.getString(R.string.error)).assertDoesNotExist()
    }
}
