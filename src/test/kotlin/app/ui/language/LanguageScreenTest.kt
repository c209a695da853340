/*
 * Drives the language picker end to end. It starts the main screen, opens settings and taps
 * Language, then launches whatever that tap started and picks Spanish. The test then checks that
 * the choice reaches three places: AppPreferences, AppCompatDelegate's application locales, and
 * the configuration of a freshly started main activity. The @After hook sets the application
 * locales back to the empty list, so later tests run in the system locale again.
 */
package app.ui.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.os.LocaleListCompat
import androidx.test.core.app.ActivityScenario
import app.home.openSettings
import app.home.startMain
import app.preferences.AppPreferences
import com.example.lannenix.ui.screen.setting.language.LanguageActivity
import dev.norletor.haki.ads.fullscreen.FullscreenStrategy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun systemLocales() = AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())

    @Test
    fun theLanguageChosenFromSettingsIsStoredAndAppliedAsTheLocale() {
        compose.startMain().use {
            compose.openSettings()
            compose.onNodeWithText("Language").performClick()
        }
        // The Language tap only records a start intent on the shadow application. Nothing is
        // launched until that intent is handed to ActivityScenario.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val language = ActivityScenario.launch<LanguageActivity>(started)
        compose.waitForIdle()
        // The picker lists 20 languages, each drawn with a flag whose content description is
        // "national flag".
        compose.onAllNodes(hasContentDescription("national flag")).assertCountEquals(20)
        compose.onNodeWithText("Spanish").performScrollTo().performClick()
        // Zeroes the shared last-shown time before Check is tapped, in the same way the start
        // tests' launch() does before each launch.
        FullscreenStrategy.lastShownTime = 0
        compose.onNodeWithContentDescription("Check").performClick()
        compose.waitForIdle()
        assertEquals("Spanish", AppPreferences.language)
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // Confirming must finish the picker. The check runs inside onActivity because the scenario
        // owns the activity.
        language.onActivity { assertTrue(it.isFinishing) }
        // A new main activity must pick up the stored locale, so its first configured locale's
        // language is es.
        compose.startMain().onActivity { assertEquals("es", it.resources.configuration.locales[0].language) }
    }
}
